package com.app.audio.screen.menu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.audio.R
import com.app.audio.commonUI.AppButton

/** The menu's row at index; a tap hands the index on. */
@Composable
fun MenuContentItems(index: Int, uiState: MenuContract.State, onMenuItemPressed: (Int) -> Unit) {
    MenuItem(uiState.menu[index]) { onMenuItemPressed(index) }
}

/** The end of the menu list: the logout button. */
@Composable
fun MenuContentFooter(viewModel: MenuVM) {
    Box(modifier = Modifier.padding(20.dp)) {
        AppButton(text = stringResource(R.string.logout)) {
            viewModel.onEvent(MenuContract.Event.OnLogout)
        }
    }
}

/** The menu screen with no callbacks, for the preview. */
@Composable
fun MenuContentPreviewContent() {
    menuContentPreview()
}
