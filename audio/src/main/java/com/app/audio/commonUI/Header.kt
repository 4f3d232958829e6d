/*
 * Builds the 50dp top bars that screens place above their content, as Compose functions that take
 * titles, flags and click callbacks from the caller and hand taps back through those callbacks.
 * Bars with a centred title keep it centred in one of two ways: they flank it with equal-width
 * slots in a SpaceBetween row, or they layer it over the row inside a Box. SubscribeButton and
 * UpgradeButton are shared by several bars, and BottomShadow draws the fading strip under
 * BasicHeader and CountryPickerHeader. ViewAllHeader is the only bar that holds state of its own:
 * the list or grid choice.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.app.audio.R
import com.app.audio.enums.ViewType
import com.app.audio.theme.appButtonColor
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.whiteColor
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.unscaledTextStyleRemoveFontPadding
import com.app.audio.utility.imageFullPath

/**
 * Back bar with a centred title and a shadow strip beneath it; the title defaults to an empty
 * string, which leaves the middle blank.
 */
@Composable
fun BasicHeader(title:String = "",onBackPressed:() ->Unit)
{
    Column(
        modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start

    ) {
        // SpaceBetween only centres the title because the two outer children are both 60dp wide;
        // changing either width shifts the title off centre.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(Color.Transparent),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        )
        {
            // The whole 60dp slot is clickable, so tapping the icon, the gap or the label all
            // trigger onBackPressed.
            Row(
                modifier = Modifier
                    .width(60.dp)
                    .clickable(onClick = onBackPressed),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Decorative icon with no content description; the "back" label next to it carries
                // the meaning.
                Image(painter = painterResource(id = R.drawable.back),
                    contentDescription = null,
                    modifier = Modifier
                        .width(15.dp)
                        .height(15.dp)
                )
                Spacer(modifier = Modifier.width(2.dp))
                Text(
                    modifier = Modifier,
                    text = stringResource(R.string.back),
                    color = com.app.audio.theme.whiteColor,
                    fontWeight = FontWeight.Medium,
                    fontFamily = com.app.audio.theme.plusJakartaSansFontFamily,
                    style = unscaledTextStyle(14.sp),
                )
            }
            // The title has no weight or maxLines, so a long title takes its natural width and
            // squeezes the two fixed slots.
            Text(
                modifier = Modifier,
                text = title,
                color = com.app.audio.theme.whiteColor,
                fontWeight = FontWeight.Medium,
                fontFamily = com.app.audio.theme.plusJakartaSansFontFamily,
                style = unscaledTextStyle(18.sp),
            )
            Box(modifier = Modifier.size(60.dp)) {
                // empty, balances the back button so the title stays centred
            }
        }

        // Sits below the row inside the Column, so the total height is 50dp plus the shadow height
        // (5dp by default).
        BottomShadow()
    }

}

/**
 * Same layout as BasicHeader, but on a black bar, and it uses AppBack for the back control.
 */
@Composable
fun CountryPickerHeader(title:String = "",onBackPressed:() ->Unit)
{
    Column(
        modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start

    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(Color.Black),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        )
        {
            // The 10dp start padding here is mirrored by the 10dp end padding on the empty Box,
            // which keeps the title centred.
            AppBack(modifier = Modifier
                .padding(start = 10.dp)
                .width(60.dp), onBackPressed = onBackPressed)
            Text(
                modifier = Modifier,
                text = title,
                color = com.app.audio.theme.whiteColor,
                fontWeight = FontWeight.Medium,
                fontFamily = com.app.audio.theme.plusJakartaSansFontFamily,
                style = unscaledTextStyle(18.sp),
            )
            // The padding comes before size, so this slot takes 70dp in total, the same as the
            // AppBack side (10dp padding plus 60dp width).
            Box(modifier = Modifier
                .padding(end = 10.dp)
                .size(60.dp)) {
                // empty, balances the back button so the title stays centred
            }
        }

        BottomShadow()
    }

}
/**
 * Home bar: logo at the start, an optional divider and Subscribe button, and the profile image
 * pushed to the end. onGoPremiumClicked may be null, in which case the button still shows but a
 * tap does nothing.
 */
@Composable
fun HomeHeader(image:String,goPremium:Boolean = false,onMenuClicked:()->Unit,onGoPremiumClicked:(()->Unit)? = null){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(Color.Transparent),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Spacer(modifier = Modifier.width(10.dp))
        Image(
            painter = painterResource(R.drawable.logo_big),
            contentDescription = null,
            modifier = Modifier
                .width(25.dp)
                .height(40.dp),
            contentScale = ContentScale.FillBounds
        )
        // Both the divider and the Subscribe button appear only when goPremium is true; otherwise
        // the logo is followed directly by the flexible spacer.
        if (goPremium) {
            // A vertical rule: 2dp wide and 30dp tall, with 20dp of space on each side.
            Divider(
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp)
                    .height(30.dp)
                    .width(2.dp),
                color = com.app.audio.theme.whiteAlpha25)
            SubscribeButton(onClick = {
                onGoPremiumClicked?.invoke()
            })
        }
        // Takes all leftover width, so the profile image always ends up 10dp from the end edge,
        // whether or not the premium block is shown.
        Spacer(modifier = Modifier.weight(1f))
        // The placeholder and error painters are the same drawable, so a failed load looks the
        // same as one still in progress. The clip comes before clickable, so taps and the image
        // share the circular 35dp area.
        AsyncImage(
            model = image.imageFullPath(),
            contentDescription = "",
            modifier = Modifier
                .size(35.dp)
                .clip(CircleShape)
                .clickable(onClick = onMenuClicked),
            placeholder = painterResource(id = R.drawable.profile_placeholder),
            error = painterResource(id = R.drawable.profile_placeholder),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(10.dp))
    }
}

/**
 * Bar with a large name on the left and at most one action button on the right.
 */
@Composable
fun HeaderWithSubscribe(name:String,goPremium:Boolean = false,upgrade:Boolean=false,onGoPremiumClicked:(()->Unit)? = null){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(Color.Transparent)
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier,
            text = name,
            color = com.app.audio.theme.whiteColor,
            fontWeight = FontWeight.W700,
            fontFamily = com.app.audio.theme.plusJakartaSansFontFamily,
            style = unscaledTextStyle(22.sp),
        )
        Spacer(modifier = Modifier.weight(1f))
        // goPremium wins over upgrade: (true, true) shows Subscribe, (false, true) shows Upgrade,
        // and (false, false) shows no button. Both buttons report through the same
        // onGoPremiumClicked callback.
        if (goPremium) {
            SubscribeButton(onClick = {
                onGoPremiumClicked?.invoke()
            })
        } else if (upgrade) {
            UpgradeButton(onClick = { onGoPremiumClicked?.invoke() })
        }
    }
}

/**
 * Library bar: menu icon, message text, and an optional Subscribe button pushed to the end by the
 * weighted spacer.
 */
@Composable
fun LibraryHeader(message:String,goPremium:Boolean = false,onMenuClicked:()->Unit,onGoPremiumClicked:(()->Unit)?=null){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(Color.Transparent),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(10.dp))
        // Only the 20x18dp icon itself is clickable; the spacers around it do not respond to taps.
        Image(
            painter = painterResource(R.drawable.menu),
            contentDescription = null,
            modifier = Modifier
                .width(20.dp)
                .height(18.dp)
                .clickable(onClick = onMenuClicked)
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            modifier = Modifier,
            text = message,
            color = com.app.audio.theme.whiteColor,
            fontWeight = FontWeight.Medium,
            fontFamily = com.app.audio.theme.plusJakartaSansFontFamily,
            style = unscaledTextStyle(18.sp),
        )
        Spacer(modifier = Modifier.weight(1f))
        if (goPremium) {
            SubscribeButton(onClick = {
                onGoPremiumClicked?.invoke()
            })
        }
    }

}

/**
 * Back bar with a centred title and a toggle for list or grid layout. The current choice lives
 * only inside this composable and is reported to the caller through onViewPressed.
 */
@Composable
fun ViewAllHeader(title: String = "", onBackPressed: () -> Unit, onViewPressed: (type: Int) -> Unit) {
    // remember keeps the choice across recompositions but not when the header leaves composition;
    // on return it starts again at List. The caller is not told this starting value until the
    // first tap.
    val state = remember {
        mutableIntStateOf(ViewType.List.type)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(start = 10.dp, end = 10.dp)
            .background(Color.Transparent),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    )
    {
        AppBack(modifier = Modifier
            .width(60.dp), onBackPressed = onBackPressed)
        // The weight makes the title fill the space between the two 60dp slots, and maxLines with
        // Ellipsis cuts a long title to one line instead of letting it push those slots aside.
        Text(
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Center,
            text = title,
            color = com.app.audio.theme.whiteColor,
            fontWeight = FontWeight.Medium,
            fontFamily = com.app.audio.theme.plusJakartaSansFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = unscaledTextStyle(18.sp),
        )
        Box(modifier = Modifier
            .height(50.dp)
            .width(60.dp)) {
            // The icon shows the layout a tap will switch to, not the current one. In List state
            // the grid_view icon is drawn, and in Grid state the list_view icon.
            Image(painter = if (state.value == ViewType.Grid.type) painterResource(id = R.drawable.list_view) else painterResource(id = R.drawable.grid_view),
                contentDescription = null,
                modifier = Modifier
                    .width(20.dp)
                    .height(20.dp)
                    .align(Alignment.CenterEnd)
                    .clickable {
                        // Trace: the state starts at List; the first tap sets it to Grid and calls
                        // onViewPressed(ViewType.Grid.type); the second tap sets it back to List
                        // and reports ViewType.List.type.
                        state.value = if (state.value == ViewType.Grid.type) ViewType.List.type else ViewType.Grid.type
                        // Called after the assignment, so the callback always gets the new value
                        // rather than the old one.
                        onViewPressed(state.value)

                    }
            )
        }
    }
}

/**
 * A fixed bar that shows only the search title at the start, with no actions or callbacks.
 */
@Composable
fun SearchHeader() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(Color.Transparent),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier,
            text = stringResource(R.string.search),
            color = com.app.audio.theme.whiteColor,
            fontWeight = FontWeight.W700,
            fontFamily = com.app.audio.theme.plusJakartaSansFontFamily,
            style = unscaledTextStyle(22.sp),
        )
    }

}

/**
 * Bar with a back arrow, an optional text action on the right and a title centred across the full
 * width. The title is centred because it is a separate Box child laid over the row, not a slot
 * inside it.
 */
@Composable
fun Header(modifier: Modifier = Modifier,rightLabel:String = "",title:String,onRightLabelPressed:(()->Unit)? = null,onBackPressed:()->Unit){
    // The caller's modifier is applied first, so any padding or background it carries wraps the
    // 50dp box.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp),
        contentAlignment = Alignment.TopStart
    )
    {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Spacer(modifier = Modifier.width(10.dp))
            Image(
                painter = painterResource(R.drawable.back_arrow),
                contentDescription = null,
                modifier = Modifier
                    .width(18.dp)
                    .height(15.dp)
                    .clickable(onClick = onBackPressed)
            )
            Spacer(modifier = Modifier.weight(1f))
            // The label is clickable even when onRightLabelPressed is null; the tap then does
            // nothing. With the default empty rightLabel the text has no visible content, so there
            // is nothing to tap.
            Text(
                modifier = Modifier.clickable(onClick = {
                    onRightLabelPressed?.invoke()
                }),
                text = rightLabel,
                color = com.app.audio.theme.whiteColor,
                fontWeight = FontWeight.W700,
                fontFamily = com.app.audio.theme.plusJakartaSansFontFamily,
                style = unscaledTextStyle(15.sp),
            )
            Spacer(modifier = Modifier.width(10.dp))
        }
        // Drawn after the Row, so it sits on top of it. The 10dp horizontal padding keeps the text
        // from touching the edges, but it does not reserve room for the arrow or the label.
        Text(
            modifier = Modifier
                .padding(start = 10.dp, end = 10.dp)
                .align(Alignment.Center),
            text = title,
            color = com.app.audio.theme.whiteColor,
            fontWeight = FontWeight.W700,
            fontFamily = com.app.audio.theme.plusJakartaSansFontFamily,
            style = unscaledTextStyle(20.sp),
        )
    }

}

/**
 * Overload without a right label: just a back arrow and a centred title, using the same stacking
 * approach. Calls that pass rightLabel or onRightLabelPressed resolve to the other overload.
 */
@Composable
fun Header(modifier: Modifier = Modifier,title:String,onBackPressed:()->Unit){
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp),
        contentAlignment = Alignment.TopStart
    )
    {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(10.dp))
            Image(
                painter = painterResource(R.drawable.back_arrow),
                contentDescription = null,
                modifier = Modifier
                    .width(18.dp)
                    .height(15.dp)
                    .clickable(onClick = onBackPressed)
            )
            // Fills the rest of the row after the arrow; nothing follows it, so it has no visible
            // effect on placement.
            Spacer(modifier = Modifier.weight(1f))
        }
        // textAlign Center matters here because a title that wraps to several lines keeps each
        // line centred, not just the block as a whole.
        Text(
            modifier = Modifier
                .padding(start = 10.dp, end = 10.dp)
                .align(Alignment.Center),
            text = title,
            color = com.app.audio.theme.whiteColor,
            fontWeight = FontWeight.Medium,
            fontFamily = com.app.audio.theme.plusJakartaSansFontFamily,
            textAlign = TextAlign.Center,
            style = unscaledTextStyle(18.sp),
        )
    }
}
/**
 * Small rounded button with the subscribe label, used by HomeHeader, HeaderWithSubscribe and
 * LibraryHeader.
 */
@Composable
fun SubscribeButton(onClick: () -> Unit) {
    // Modifier order shapes the button. The outer 5dp horizontal padding is margin; clip and
    // background paint the rounded fill; the inner 5dp padding is space inside the fill. clickable
    // is applied after that inner padding, so taps register on the text area inside it.
    Box(
        modifier = Modifier
            .padding(start = 5.dp, end = 5.dp)
            .clip(RoundedCornerShape(5.dp))
            .background(appButtonColor)
            .padding(5.dp)
            .clickable(onClick = onClick)
    ) {
        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier,
                text = stringResource(R.string.subscribe),
                color = whiteColor,
                fontWeight = FontWeight.Bold,
                fontFamily = plusJakartaSansFontFamily,
                style = unscaledTextStyleRemoveFontPadding(10.sp),
            )
        }
    }
}

/**
 * Same look and modifier chain as SubscribeButton, but with the upgrade string;
 * HeaderWithSubscribe shows it only when goPremium is false and upgrade is true.
 */
@Composable
fun UpgradeButton(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .padding(start = 5.dp, end = 5.dp)
            .clip(RoundedCornerShape(5.dp))
            .background(appButtonColor)
            .padding(5.dp)
            .clickable(onClick = onClick)
    ) {
        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier,
                text = stringResource(R.string.upgrade),
                color = whiteColor,
                fontWeight = FontWeight.Bold,
                fontFamily = plusJakartaSansFontFamily,
                style = unscaledTextStyleRemoveFontPadding(10.sp),
            )
        }
    }
}


/**
 * Vertical gradient that fades from translucent black at the top to transparent at the bottom.
 * With the defaults, the strip is 5dp tall and begins at black with 10% opacity.
 */
@Composable
fun BottomShadow(alpha: Float = 0.1f, height: Dp = 5.dp) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        Color.Black.copy(alpha = alpha),
                        Color.Transparent
                    )
                )
            )
    )
}
