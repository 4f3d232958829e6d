package com.app.audio.screen.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.audio.R
import com.app.audio.network.model.response.Movie

@Composable
fun RattedItem(list:List<Movie>,isPremiumUser:Boolean=false,onItemClicked:(Movie)->Unit,viewAllClicked:()->Unit){
    // The heading always shows, even when the list is empty.
    HeadingItem(heading = stringResource(id = R.string.top_10), showViewAll = false, onItemClicked = {})
    Spacer(modifier = Modifier.height(5.dp))
    LazyRow{
        // One cell per movie, so an empty list leaves an empty row under the heading.
        items(list.size){
           RattedItemItem(list,isPremiumUser, onItemClicked)
        }
    }
}
