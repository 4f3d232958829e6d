/*
 * Renders saved downloads. DownloadContentItem reads the episode at an index of the download state
 * and turns the row's taps into DownloadVM events. DownloadRow only draws and calls back, so the
 * library screen reuses it with its own events.
 */
package com.app.audio.screen.dowload

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.app.audio.R
import com.app.audio.network.model.response.MovieEpisode
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.textColor
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor
import com.app.audio.utility.fileSize
import com.app.audio.utility.imageFullPath
import com.kdownloader.Status

/**
 * Wires one row of the download list to DownloadVM; index must lie within state.value.downloads,
 * or the lookup throws.
 */
@Composable
fun DownloadContentItem(index: Int, state: State<DownloadContract.State>, vm: DownloadVM) {
    // Reading state.value during composition subscribes this row, so it redraws when the downloads
    // flow updates.
    val download = state.value.downloads[index]
    // The events carry the whole episode record, which DownloadVM needs for its filePath and
    // status.
    DownloadRow(
        download,
        onPlay = { vm.onEvent(DownloadContract.Event.Play(download)) },
        onDelete = { vm.onEvent(DownloadContract.Event.Delete(download)) }
    )
}

/**
 * One saved download: its picture, its name, and the file's size once it is finished (else the
 * download's status); a tap plays it, the bin deletes it.
 */
@Composable
fun DownloadRow(download: MovieEpisode, onPlay: () -> Unit, onDelete: () -> Unit) {
    // A tap anywhere on the padded row plays; a tap on the bin is taken by the bin's own clickable
    // instead.
    Row(
        modifier = Modifier
            .clickable { onPlay() }
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null thumbnail gives a null model, so the same placeholder drawable shows as on a load
        // failure.
        AsyncImage(
            model = download.thumbnail?.imageFullPath(),
            contentDescription = "",
            modifier = Modifier
                .clip(RoundedCornerShape(5.dp))
                .size(80.dp, 50.dp),
            placeholder = painterResource(R.drawable.placeholder_horizontal),
            error = painterResource(R.drawable.placeholder_horizontal),
            contentScale = ContentScale.Crop
        )
        // weight(1f) gives the text the width left between the 80 dp image and the 20 dp bin.
        Column(modifier = Modifier
            .weight(1f)
            .padding(horizontal = 10.dp)) {
            Text(
                text = download.name.orEmpty(),
                color = whiteColor,
                fontWeight = FontWeight.Medium,
                fontFamily = plusJakartaSansFontFamily,
                maxLines = 2,
                style = unscaledTextStyle(14.sp)
            )
            // A COMPLETED download shows the size that fileSize gives for its filePath; any other
            // status shows the status enum's name, and a null status shows an empty line.
            Text(
                text = if (download.downloadStatus == Status.COMPLETED) download.filePath.orEmpty().fileSize()
                else download.downloadStatus?.name.orEmpty(),
                color = textColor,
                fontFamily = plusJakartaSansFontFamily,
                style = unscaledTextStyle(12.sp)
            )
        }
        // The bin carries the remove string as its content description, unlike the thumbnail's
        // empty one.
        Image(
            painter = painterResource(id = R.drawable.delete),
            contentDescription = stringResource(R.string.remove),
            modifier = Modifier
                .size(20.dp)
                .clickable { onDelete() }
        )
    }
}
