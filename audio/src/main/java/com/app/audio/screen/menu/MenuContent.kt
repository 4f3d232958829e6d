/*
 * Builds the menu screen: a profile header with avatar, name, email and subscription status, a
 * lazily built list of menu rows, and a footer. MenuContent collects MenuVM's state and keeps the
 * local flags for the image-source sheet and the delete dialog. It chains activity-result
 * launchers so that a gallery pick or a camera capture is cropped before it reaches the view model
 * as OnImageChanged. MenuHeader and MenuItem only render values and forward taps through their
 * callbacks. When the state reports logout or deletion, the caller's onLogout runs from an effect.
 */
package com.app.audio.screen.menu

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.launch
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.app.audio.R
import com.app.audio.commonUI.ConfirmationAlert
import com.app.audio.commonUI.HLine
import com.app.audio.commonUI.ListBottomSheet
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.appButtonColor
import com.app.audio.theme.backgroundVerticalGradient
import com.app.audio.theme.fontColor4
import com.app.audio.theme.fontColor6
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteAlpha60
import com.app.audio.theme.whiteColor
import com.app.audio.utility.dateToString
import com.app.audio.utility.Utility
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

@Composable
fun MenuContent(
    onUpgrade: () -> Unit,
    onMenuItemPressed: (Int) -> Unit,
    onLogout: () -> Unit,
    onGoPremiumClicked: () -> Unit,
    viewModel: MenuVM = hiltViewModel()
) {
    // collectAsState subscribes to the view model's state flow, so each new emission recomposes
    // this screen with the latest uiState.
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // Plain remember keeps this flag across recompositions but not across activity recreation, so
    // an open sheet closes after a configuration change.
    var showImagePicker by remember {
        mutableStateOf(false)
    }

    var showDeleteAccountConfirmation by remember {
        mutableStateOf(false)
    }

    // Declared before the gallery and camera launchers because their callbacks capture it to start
    // cropping. An event is sent only when the crop succeeded and both the content URI and the
    // file path are non-null. Otherwise the result is dropped without any message.
    val imageCropLauncher =
        rememberLauncherForActivityResult(CropImageContract()) { result ->
            if (result.isSuccessful) {
                result.uriContent?.let { uri ->
                    val path = result.getUriFilePath(context)
                    path?.let {

                        viewModel.onEvent(
                            MenuContract.Event.OnImageChanged(
                                uri, path
                            )
                        )
                    }
                }
            }
        }

    // GetContent gives a null URI when the user backs out of the picker, and in that case no crop
    // is started.
    val imagePickerLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) imageCropLauncher.launch(CropImageContractOptions(uri, CropImageOptions()))

        }
    // TakePicturePreview returns a Bitmap rather than a file, so it is written out through Utility
    // to get a URI that the cropper can accept.
    val cameraLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
            bitmap?.let {
                val uri = Utility().saveCapturedImageToFile(context, bitmap)
                imageCropLauncher.launch(CropImageContractOptions(uri, CropImageOptions()))
            }

        }
    // The camera starts only after the runtime CAMERA permission is granted. A denial does nothing
    // and shows nothing.
    val requestPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                cameraLauncher.launch()
            }
        }

    // Keyed on Unit, the effect calls onLogout once when the flag first turns true and does not
    // repeat on recompositions while it stays true. If the flag turns false and then true again,
    // the effect re-enters composition and runs again.
    if (uiState.accountDeletedOrLogout)
        LaunchedEffect(Unit) {
            onLogout()
        }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundVerticalGradient)
    ) {

        Column(modifier = Modifier.fillMaxSize()) {
            MenuHeader(
                uiState = uiState,
                {
                    // The header's camera badge only opens the source sheet. Launching happens
                    // from the sheet's item handler below.
                    showImagePicker = true
                },
                onUpgrade,
                onGoPremiumClicked
            )

            LazyColumn {
                // The row count comes from uiState.menu.size. Each row receives its index and the
                // whole state rather than a single item.
                items(uiState.menu.size) { index ->
                    MenuContentItems(index, uiState, onMenuItemPressed)
                }
                // The footer is appended as the last lazy item, so it scrolls with the menu rows
                // instead of staying pinned.
                item {
                    MenuContentFooter(viewModel)
                }
            }


        }
    }

    // The overlays are declared after the Box, so they draw above the screen content.
    if (showImagePicker) {
        ListBottomSheet(
            stringResource(R.string.pick_image_from),
            arrayListOf(stringResource(R.string.gallery), stringResource(R.string.camera)),
            {
                showImagePicker = false
            },
            onItemClicked = { item, _ ->
                when (item) {
                    context.getString(R.string.gallery) -> {
                        imagePickerLauncher.launch(
                            "image/*"
                        )
                    }

                    context.getString(R.string.camera) -> {
                        requestPermissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                }
            })
    }

    if (showDeleteAccountConfirmation) {
        ConfirmationAlert(
            stringResource(R.string.delete_account_confirmation),
            stringResource(R.string.delete_account_confirmation_message),
            {
                // The dialog is closed before the delete event is sent. The later logout arrives
                // through accountDeletedOrLogout above, not from this callback.
                showDeleteAccountConfirmation = false
                viewModel.onEvent(MenuContract.Event.OnDeleteAccount)
            },
            {
                // Dismissing only hides the dialog and sends no event.
                showDeleteAccountConfirmation = false
            })
    }


}

@Composable
fun MenuHeader(
    uiState: MenuContract.State,
    onImageEditClicked: () -> Unit,
    onUpgrade: () -> Unit,
    onGoPremiumClicked: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.padding(top = 20.dp))
        Box(modifier = Modifier.size(80.dp)) {
            // A newly chosen image in uiState.image takes precedence over the stored profile path,
            // which is appended to a fixed prefix. The placeholder shows while loading and
            // whenever loading fails.
            AsyncImage(
                modifier = Modifier
                    .size(80.dp)
                    .clip(
                        CircleShape
                    ),
                model = uiState.image
                    ?: ("https://images.example" + uiState.profile.userImagePath),
                contentDescription = "",
                placeholder = painterResource(R.drawable.profile_placeholder),
                error = painterResource(R.drawable.profile_placeholder),
                contentScale = ContentScale.Crop
            )
            // The badge sits at the top-end corner of the 80dp box. Only this 26dp icon is
            // clickable, not the avatar itself.
            Image(
                painter = painterResource(R.drawable.camera),
                contentDescription = "",
                modifier = Modifier
                    .size(26.dp)
                    .align(Alignment.TopEnd)
                    .clickable {
                        onImageEditClicked()
                    }
            )
        }
        // First and last name are joined with one space. An empty last name therefore leaves a
        // trailing space.
        Text(
            modifier = Modifier.padding(top = 20.dp),
            text = uiState.profile.firstName + " " + uiState.profile.lastName,
            style = unscaledTextStyle(24.sp),
            fontWeight = FontWeight.W700,
            fontFamily = plusJakartaSansFontFamily,
            color = whiteColor
        )
        // A null email is shown as empty text, so the spacing below stays the same.
        Text(
            modifier = Modifier
                .padding(top = 5.dp),
            text = uiState.profile.emailId ?: "",
            style = unscaledTextStyle(14.sp),
            fontWeight = FontWeight.W500,
            fontFamily = plusJakartaSansFontFamily,
            color = fontColor6
        )
        Spacer(
            modifier = Modifier
                .height(5.dp)
        )
        val currentPlan = uiState.activeSubscription

        // A null activeSubscription shows the subscribe link. Any non-null plan shows its name, an
        // optional upgrade chip and its date range.
        if (currentPlan == null) {
            val buttonModifier = Modifier.clickable {
                onGoPremiumClicked()
            }
            //for no subscription
            Text(
                modifier = buttonModifier,
                text = stringResource(R.string.subscribe),
                style = unscaledTextStyle(12.sp),
                fontWeight = FontWeight.Bold,
                fontFamily = plusJakartaSansFontFamily,
                color = fontColor4
            )
        } else {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A plan without subsDtls shows an empty name, but the upgrade chip and the dates
                // are still laid out.
                Text(
                    text = currentPlan.subsDtls?.name ?: "",
                    style = unscaledTextStyle(12.sp),
                    fontWeight = FontWeight.Medium,
                    fontFamily = plusJakartaSansFontFamily,
                    color = fontColor4
                )

                // The upgrade chip is hidden only when subscriptionId equals 14. Every other id
                // shows it.
                if (currentPlan.subscriptionId != 14) {
                    // Border, clip and background apply at full size, and padding then insets the
                    // content by 5dp. Because clickable comes after the padding, the tap area is
                    // only the text inside the chip, about 5dp smaller on each side than the
                    // colored box. Reordering these calls changes the hit area.
                    val modifier = Modifier
                        .padding(start = 10.dp)
                        .border(
                            width = 1.dp,
                            color = appButtonColor,
                            shape = RoundedCornerShape(5.dp)
                        )
                        .clip(
                            RoundedCornerShape(5.dp)
                        )
                        .background(appButtonColor)
                        .padding(horizontal = 5.dp, vertical = 5.dp)
                        .clickable {
                            onUpgrade()
                        }
                    Box(
                        modifier = modifier
                    ) {
                        Text(
                            text = stringResource(R.string.upgrade),
                            style = unscaledTextStyle(11.sp),
                            fontWeight = FontWeight.Medium,
                            fontFamily = plusJakartaSansFontFamily,
                            color = whiteColor
                        )
                    }

                }

            }

            Spacer(
                modifier = Modifier
                    .height(5.dp)
            )
            // Labels use whiteAlpha60 and values use white. A null start or end time renders as
            // empty, which leaves the bare labels, for example "From: | To: ".
            Row(
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = (stringResource(R.string.from) + ": "),
                    style = unscaledTextStyle(fontSize = 13.sp),
                    fontWeight = FontWeight.Normal,
                    fontFamily = plusJakartaSansFontFamily,
                    color = whiteAlpha60,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,

                    )
                Text(
                    text = currentPlan.bookingStartTime?.let { dateToString(it) } ?: "",
                    style = unscaledTextStyle(fontSize = 13.sp),
                    fontWeight = FontWeight.Normal,
                    fontFamily = plusJakartaSansFontFamily,
                    color = whiteColor,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
                Text(
                    text = (" | " + stringResource(R.string.to) + ": "),
                    style = unscaledTextStyle(fontSize = 13.sp),
                    fontWeight = FontWeight.Normal,
                    fontFamily = plusJakartaSansFontFamily,
                    color = whiteAlpha60,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
                Text(
                    text = currentPlan.bookingEndTime?.let { dateToString(it) } ?: "",
                    style = unscaledTextStyle(fontSize = 13.sp),
                    fontWeight = FontWeight.Normal,
                    fontFamily = plusJakartaSansFontFamily,
                    color = whiteColor,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
            }

        }
        // This 20dp gap is added in both subscription branches, separating the header from the
        // list.
        Spacer(
            modifier = Modifier
                .height(20.dp)
        )
    }
}

/**
 * Renders one menu row and forwards any tap on it through onItemClicked. Resolving which entry was
 * tapped is left to the caller.
 */
@Composable
fun MenuItem(menu: MenuItem, onItemClicked: () -> Unit) {
    // The clickable is applied after the horizontal padding, so the 10dp side margins are not
    // tappable. The row's vertical padding is inside the clickable and can be tapped.
    Column(
        modifier = Modifier
            .padding(start = 10.dp, end = 10.dp)
            .clickable {
                onItemClicked()
            }

    ) {
        Row(
            modifier = Modifier.padding(top = 20.dp, bottom = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // menu.icon must be a drawable resource id, since painterResource fails on any other
            // resource type.
            Image(
                modifier = Modifier
                    .padding(end = 15.dp)
                    .size(25.dp),
                painter = painterResource(menu.icon),
                contentDescription = ""
            )
            // weight(1f) gives the name all remaining width, so the arrow stays at the end
            // whatever the name's length.
            Text(
                modifier = Modifier.weight(1f),
                text = menu.name,
                style = unscaledTextStyle(14.sp),
                fontWeight = FontWeight.Medium,
                fontFamily = plusJakartaSansFontFamily,
                color = whiteColor
            )
            Image(
                modifier = Modifier
                    .padding(start = 10.dp)
                    .size(16.dp),
                painter = painterResource(R.drawable.right_arrow),
                contentDescription = ""
            )


        }
        // The divider sits inside the clickable column, so each row carries its own separator
        // beneath it.
        HLine()
    }


}

/**
 * Wraps MenuContentPreviewContent in the app theme so that colors and fonts match the running app.
 */
@Preview(showBackground = true)
@Composable
fun MenuContentPreview() {
    BlackSheepTheme {
        MenuContentPreviewContent()
    }
}
