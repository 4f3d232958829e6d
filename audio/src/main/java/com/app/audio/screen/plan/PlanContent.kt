/*
 * Renders the plan purchase screen: a header with either a per-movie ticket offer or a premium
 * badge, then subscription tabs, plan cards, a feature list and a price footer. All data comes
 * from the uiState flow of PlanVM. Every tap becomes a PlanContract.Event sent back through
 * vm.onEvent, while the private composables only read state and forward callbacks. On entry the
 * screen gives the view model the hosting Activity and the movie id. When the state reports a
 * completed payment, the screen shows the transaction detail, and finishing that detail closes the
 * screen through onBackPressed. Which sections appear depends on the movie's svodEnabled and
 * tvodEnabled flags matched against FVODStatus.Yes.status.
 */
package com.app.audio.screen.plan

import android.app.Activity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.APICallLoader
import com.app.audio.commonUI.AppButton
import com.app.audio.commonUI.DottedShape
import com.app.audio.enums.FVODStatus
import com.app.audio.screen.transaction.TransactionsDetailContent
import com.app.audio.theme.BlackTheme
import com.app.audio.theme.appButtonColor
import com.app.audio.theme.background_3
import com.app.audio.theme.backgroundVerticalGradient
import com.app.audio.theme.blackColor
import com.app.audio.theme.fontColor3
import com.app.audio.theme.lineColor_1
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.textColor_2
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor
import com.app.audio.utility.Utility
import com.app.audio.utility.formatPrice

/**
 * Entry composable for the screen. movieId selects the movie whose ticket and subscription options
 * are shown, and onBackPressed is invoked both by the back arrow and after the transaction detail
 * finishes.
 */
@Composable
fun PlanContent(
    movieId : Int,
    onBackPressed: () -> Unit,
    vm : PlanVM = hiltViewModel()
) {

    // Collecting as state makes every new State emitted by the view model recompose this function
    // and the children it passes uiState to.
    val uiState by vm.uiState.collectAsState()

    // The cast assumes the composition is hosted directly by an Activity, because the view model
    // event needs an Activity rather than any Context.
    val context = LocalContext.current as Activity
    // This call sits in the composable body, not in an effect, so the event is sent again on every
    // recomposition, always with the current Activity.
    vm.onEvent(PlanContract.Event.UpdateActivity(context))

    // Local flag that keeps the transaction detail on screen until its onFinish runs. remember
    // keeps it across recompositions but not across leaving the composition.
    var showTransactionDetail by remember {
        mutableStateOf(false)
    }

    // The effect is keyed on Unit, so MovieKeyChanged is sent once when PlanContent enters the
    // composition, which prompts the view model to load data for this movieId.
    LaunchedEffect(Unit){
        vm.onEvent(PlanContract.Event.MovieKeyChanged(movieId))
    }

    // The effect inside the if enters the composition only when paymentCompleted becomes true, so
    // the flag is set once per false-to-true change rather than on every recomposition.
    if(uiState.paymentCompleted){
        LaunchedEffect(Unit){
            showTransactionDetail = true
        }
    }

    BlackTheme()

    Column(
        modifier = Modifier
            .background(backgroundVerticalGradient)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Proceed in the header buys the single-movie ticket, while Subscribe in the footer buys
        // the selected plan. These are two separate events to the view model.
        Header(uiState, onProceed = {
            vm.onEvent(PlanContract.Event.OnBuyTicket)
        }, onBackPressed)

        // The OR divider appears only when both purchase paths are offered, so it separates the
        // ticket card above from the subscription section below.
        if(uiState.movie.svodEnabled == FVODStatus.Yes.status && uiState.movie.tvodEnabled == FVODStatus.Yes.status){
            Text(
                text = stringResource(id = R.string.text_or),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(background_3),
                color = whiteColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = plusJakartaSansFontFamily,
                textAlign = TextAlign.Center)
        }

        // The whole subscription section, including tabs, plan cards, features and footer, depends
        // on SVOD being enabled, or on there being no movie (id 0, from the menu's Subscribe and
        // Upgrade), which offers the plans alone.
        if(movieId == 0 || uiState.movie.svodEnabled == FVODStatus.Yes.status){
            // A tab change is reported only as its index, and the view model is expected to refill
            // subscription and subsDetail for that tab.
            PlanView(uiState) {
                vm.onEvent(PlanContract.Event.OnTabChanged(it))
            }

            Spacer(modifier = Modifier.height(20.dp))

            LazyRow {
                // One PlanItem is composed per subscription entry; the one at
                // selectedSubscriptionPosition is marked and a tap selects its index.
                items(uiState.subscription.size){
                    PlanItem(uiState.subscription[it], uiState.selectedSubscriptionPosition == it) { vm.onEvent(PlanContract.Event.OnPlanChanged(it)) }
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            // weight(1f) gives the feature list all remaining column height, so the list scrolls
            // inside that space and the footer stays pinned below it.
            LazyColumn(modifier = Modifier.weight(1f)){
                items(uiState.subsDetail.size){
                    FeatureItem(uiState.subsDetail[it])
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            // The footer reads the same selectedSubscriptionPosition that marks the highlighted
            // PlanItem, so its price always matches the marked card.
            Footer(uiState, onSubscribe = {
                vm.onEvent(PlanContract.Event.OnSubscribe)
            })
        }
    }

    // The loader is emitted after the page content and is shown whenever the view model reports an
    // API call in progress.
    if(uiState.isLoading){
        APICallLoader()
    }

    // The detail is shown only while the flag is set and a transaction exists.
    if(showTransactionDetail){
        // On finish, the flag is cleared before leaving, so the detail is not composed again while
        // navigation back happens.
        uiState.transaction?.let { TransactionsDetailContent(it, onFinish = {
            showTransactionDetail = false
            onBackPressed()
        }) } ?: run {
            // With no transaction to show, the flag is cleared at once. Because the effect above
            // does not re-run while paymentCompleted stays true, the detail is not retried.
            showTransactionDetail = false
        }
    }
}

/**
 * Top section with the back arrow and title, then either the TVOD ticket card or, when TVOD is
 * off, a premium badge.
 */
@Composable
private fun Header(uiState: PlanContract.State, onProceed : () -> Unit, onBackPressed: () -> Unit){
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(background_3), contentAlignment = Alignment.TopStart)
    {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 10.dp, top = 20.dp),
                contentAlignment = Alignment.TopStart
            ) {

                // The arrow is aligned to the start and the title to the center of the same Box,
                // so the title stays centered regardless of the arrow's width.
                Image(
                    painter = painterResource(id = R.drawable.back_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .width(18.dp)
                        .height(15.dp)
                        .align(Alignment.CenterStart)
                        .clickable {
                            onBackPressed()
                        }
                )

                Text(
                    text = stringResource(id = R.string.choose_your_plan),
                    modifier = Modifier.align(Alignment.Center),
                    color = whiteColor,
                    fontWeight = FontWeight.Medium,
                    fontFamily = plusJakartaSansFontFamily,
                    textAlign = TextAlign.Center,
                    style = unscaledTextStyle(22.sp)
                )
            }

            // TVOD enabled chooses the ticket card. Any other tvodEnabled value shows the badge
            // instead.
            if(uiState.movie.tvodEnabled == FVODStatus.Yes.status){
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp)
                        .paint(painterResource(R.drawable.ic_plan_day)),
                    contentAlignment = Alignment.TopStart
                ) {

                    Column(modifier = Modifier
                        .padding(horizontal = 30.dp, vertical = 10.dp)
                        .align(Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ){
                        // ticketRate is turned into a string before formatPrice is applied, and
                        // the GST suffix is appended as fixed text rather than being added to the
                        // price.
                        Text(
                            text = "${uiState.movie.ticketRate?.toString()?.let { formatPrice(it) }} + 18% GST",
                            color = blackColor,
                            fontWeight = FontWeight.Medium,
                            fontFamily = plusJakartaSansFontFamily,
                            textAlign = TextAlign.Center,
                            style = unscaledTextStyle(18.sp)
                        )
                        Text(
                            text = stringResource(id = R.string.day_plan_desc),
                            color = blackColor,
                            fontWeight = FontWeight.Medium,
                            fontFamily = plusJakartaSansFontFamily,
                            textAlign = TextAlign.Center,
                            fontSize = 11.sp,
                            modifier = Modifier.padding(top = 10.dp, bottom = 10.dp)
                        )

                        // Tapping Proceed only forwards to onProceed, which PlanContent maps to
                        // OnBuyTicket.
                        Button(
                            onClick = { onProceed() },
                            shape = RoundedCornerShape(5.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = appButtonColor
                            ),
                            modifier = Modifier
                                .width(100.dp)
                        ) {
                            Text(
                                text = stringResource(id = R.string.proceed),
                                fontSize = 20.sp,
                                fontFamily = plusJakartaSansFontFamily,
                                letterSpacing = 1.sp,
                                fontWeight = FontWeight.Bold,
                                color = whiteColor,
                                modifier = Modifier
                                    .padding(5.dp)
                            )

                        }
                    }
                }
            }else {
                // The circle clip is applied before the inner padding, so the Canvas drawing below
                // is cut to the 70dp circle.
                Box(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .width(70.dp)
                        .height(70.dp)
                        .clip(CircleShape)
                        .background(background_3)
                        .padding(5.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The canvas is 60dp square here (70dp minus 5dp padding on each side), so
                    // with w = h = 60 the polygon runs through (0,30), (0,60), (60,54), (60,0),
                    // (30,24) in dp.
                    Canvas(modifier = Modifier.fillMaxSize(),
                        onDraw = {

                            val fillPath = Path().apply {
                                reset()
                                moveTo(0f, size.height / 2)
                                lineTo(0f, size.height)
                                lineTo(size.width, size.height * 0.9f)
                                lineTo(size.width, 0f)
                                lineTo(size.width / 2, size.height * 0.4f)
                                close()
                            }

                            drawPath(
                                fillPath,
                                com.app.audio.theme.appTheme,
                            )

                        })

                    // The premium icon is drawn after the canvas, so it sits on top of the filled
                    // shape, tinted white.
                    Image(
                        painter = painterResource(id = R.drawable.premium_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .width(35.dp)
                            .height(32.dp)
                            .align(Alignment.Center),
                        colorFilter = ColorFilter.tint(whiteColor)
                    )

                }
            }

        }
    }
}

/**
 * Tab strip between two 1dp lines. It draws one TabItem per entry in plans and highlights the one
 * whose index equals selectedTab.
 */
@Composable
private fun PlanView(uiState: PlanContract.State, onTabSelected : (Int) -> Unit) {

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(background_3), contentAlignment = Alignment.TopStart
    )
    {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {

            // A Spacer with only top padding takes that padding as its height, so this adds 20dp
            // of vertical space.
            Spacer(modifier = Modifier.padding(top = 20.dp))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(lineColor_1)
            )

            Spacer(modifier = Modifier.padding(top = 10.dp))

            LazyRow {
                // The tab index, not the plan object, is passed up, so the view model can look it
                // up in its own plans list.
                items(uiState.plans.size){thisItem->
                    TabItem(
                        name = uiState.plans[thisItem].name,
                        isSelected = uiState.selectedTab == thisItem
                    ) {
                        onTabSelected(thisItem)
                    }
                }
            }

            Spacer(modifier = Modifier.padding(top = 10.dp))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(lineColor_1)
            )

        }
    }
}

/**
 * One feature line: a tick icon with the text, padded above and below, then a dotted 1dp rule
 * drawn by DottedShape with a 5dp step.
 */
@Composable
private fun FeatureItem(text : String){
    Column(
        modifier = Modifier.padding(start = 20.dp, end = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Spacer(modifier = Modifier.height(15.dp))

        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(id = R.drawable.tick),
                contentDescription = "",
                modifier = Modifier
                    .padding(5.dp)
            )

            Text(
                text = text,
                color = fontColor3,
                fontWeight = FontWeight.Normal,
                fontFamily = plusJakartaSansFontFamily,
                lineHeight = 20.sp,
                style = unscaledTextStyle(13.sp)
            )
        }

        Spacer(modifier = Modifier.height(15.dp))

        // Every item ends with its own separator, including the last one in the list.
        Box(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(
                    color = Color(0xFF535353),
                    shape = DottedShape(step = 5.dp)
                )
        )
    }
}

/**
 * A tab label that shows selection only by opacity, full white when selected and 50 percent alpha
 * otherwise.
 */
@Composable
private fun TabItem(
    name: String,
    isSelected: Boolean,
    onItemSelected: () -> Unit
) {

    val color = if (isSelected) whiteColor else whiteColor.copy(.5f)


    Text(
        text = name,
        modifier = Modifier
            .padding(horizontal = 10.dp)
            .clickable 
            { 
                onItemSelected()
            },
        color = color,
        fontWeight = FontWeight.Bold,
        fontFamily = plusJakartaSansFontFamily,
        style = unscaledTextStyle(16.sp)
    )
}

/**
 * Price summary for the selected plan with the Subscribe button below it.
 */
@Composable
private fun Footer(uiState: PlanContract.State, onSubscribe: () -> Unit) {

    // getOrNull turns an empty list or an out-of-range position into null instead of throwing. In
    // that case the name and duration show as empty text and the price is formatted from 0.0.
    val subscription = uiState.subscription.getOrNull(uiState.selectedSubscriptionPosition)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(blackColor)
            .padding(horizontal = 20.dp, vertical = 20.dp)
        , contentAlignment = Alignment.TopStart
    )
    {

        Column(
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = subscription?.name.orEmpty(),
                    color = textColor_2,
                    fontWeight = FontWeight.Medium,
                    fontFamily = plusJakartaSansFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = unscaledTextStyle(14.sp)
                    )

                // The weighted Spacer takes the free width, which pushes the price and duration to
                // the end of the row while the name stays at the start.
                Spacer(modifier = Modifier.weight(1f))

                // A new Utility is created on each recomposition, and its getGSTPrice formats the
                // price shown from subValue.
                Text(
                    text = Utility().getGSTPrice(subscription?.subValue ?: 0.0),
                    color = whiteColor,
                    fontWeight = FontWeight.Bold,
                    fontFamily = plusJakartaSansFontFamily,
                    style = unscaledTextStyle(22.sp)
                )

                Spacer(modifier = Modifier.width(10.dp))

                // The duration text joins the duration and the unit, so subDuration 3 with uom
                // "Months" shows "For 3 Months".
                Text(
                    text = subscription?.let { "For ${it.subDuration} ${it.uom}" }.orEmpty(),
                    color = whiteColor.copy(.6f),
                    fontWeight = FontWeight.Normal,
                    fontFamily = plusJakartaSansFontFamily,
                    style = unscaledTextStyle(12.sp)
                )
            }

            Spacer(modifier = Modifier.height(20.dp))

            // The button only forwards the tap. Which plan is bought is decided by the view model
            // from its own selected position.
            AppButton(text = stringResource(id = R.string.subscribe_now), onSubscribe)
        }

    }
}
