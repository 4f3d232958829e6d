package com.app.audio.screen.home

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Null item or zoneKey clicks do nothing; the cast throws unless context is MainActivity, and
 * keys naming no enum constant are ignored.
 */
@Composable
private fun AdPagerItemContent(
    uiState: State<HomeContract.State>,
    context: Context,
): @Composable (LazyItemScope.() -> Unit) = {
    Spacer(Modifier.height(10.dp))
    AdPagerItem(
        items = uiState.value.adZones1,
        onClick = { item ->
            item?.zoneKey?.let { key ->
                DependencyInstallerImpl.FirebaseAdZoneKey.values().firstOrNull { it.name == key }?.let { zoneKey ->
                    (context as MainActivity).openAppAction(zoneKey)
                }
            }
        }
    )
}
