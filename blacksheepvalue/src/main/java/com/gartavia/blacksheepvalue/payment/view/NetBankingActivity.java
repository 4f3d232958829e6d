/*
 * Net-banking payment screen. onCreate fills the header from the amount and type extras. The bank
 * row opens a drop-down list of banks, and the pay button immediately shows the success view. If
 * the screen was opened from a detail screen, it returns a success result right away. Otherwise,
 * after five seconds, it restarts MainActivity as a fresh task. onActivityResult handles request
 * 987 (payment) and 222.
 */
package com.gartavia.blacksheepvalue.payment.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity;

public class NetBankingActivity extends AppCompatActivity {

    @BindView(R.id.amount)
    @Nullable
    public TextView amountTv;
    @BindView(R.id.type)
    @Nullable
    public TextView typeTv;
    @BindView(R.id.title_bar_back)
    public ImageView backIv;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.bank)
    public TextView bankName;
    @BindView(R.id.ll_cardList)
    public LinearLayout cardLayout;
    @BindView(R.id.no_internet_view)
    public View noInternet;
    @BindView(R.id.success_subscription)
    public RelativeLayout successSubscribe;
    @BindView(R.id.select_bank)
    public RelativeLayout rlSelectBank;
    @BindView(R.id.subscribe_detail)
    public LinearLayout subscribeDetail;
    private String amount;
    /**
     * Decides in onSubmit whether to return a result to the caller or relaunch MainActivity.
     */
    private boolean fromDetail;
    private String type;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request 987, only a successful payment carrying is_pay_success sets RESULT_OK and
        // falls through to close the screen; anything else returns and the screen stays open.
        if (requestCode == 987) {
            if (resultCode != RESULT_OK || data == null
                    || !data.getBooleanExtra(getString(R.string.is_pay_success), false)) {
                return;
            }
            Intent intent = new Intent();
            boolean isPayDone = data.getBooleanExtra(getString(R.string.is_pay_success), false);
            intent.putExtra(getString(R.string.is_pay_success), isPayDone);
            intent.putExtra("fromDetail", fromDetail);
            setResult(RESULT_OK);
        } else {
            // Other request codes are ignored. For 222, result 121 passes 121 up and closes only
            // when is_subscribed is 1. Any other result code for 222 falls through to onBackPress.
            if (requestCode != 222) {
                return;
            }
            if (resultCode == 121) {
                if (AppController.getIntegerPreferences("is_subscribed", 0) == 1) {
                    setResult(121);
                    finish();
                }
                return;
            }
        }
        onBackPress();
    }

    @OnClick(R.id.title_bar_back)
    public void onBackPress() {
        // Routes the toolbar back button through normal Back handling.
        onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_netbanking);
        ButterKnife.bind(this);

        Intent intent = getIntent();

        fromDetail = intent.getBooleanExtra("fromDetail", false);
        amount = intent.getStringExtra("amount");
        type = intent.getStringExtra("type");
        // typeTv is assumed present whenever amountTv is; the amount is shown after the Rs string
        // resource.
        if (amountTv != null) {
            amountTv.setText(getApplicationContext().getString(R.string.Rs) + amount);
            typeTv.setText("/" + type);
        }
        toolbarTitle.setText(R.string.net_banking);
    }

    @OnClick(R.id.select_bank)
    public void onShowBanks() {
        // Delegates the bank list to Utils.showDropDownBanks, passing the select row and the bank
        // label.
        Utils.showDropDownBanks(this, rlSelectBank, bankName);
    }

    @OnClick(R.id.pay_bank)
    public void onSubmit() {
        // The success view is shown before either branch runs; no payment request is made here.
        successSubscribe.setVisibility(View.VISIBLE);
        cardLayout.setVisibility(View.GONE);

        // fromDetail: returns is_pay_success = true and fromDetail to the caller and closes
        // immediately.
        if (fromDetail) {
            Logger.showShortMessage(getApplicationContext(), getString(R.string.successful_transaction));
            Intent intent = new Intent();
            intent.putExtra(getString(R.string.is_pay_success), true);
            intent.putExtra("fromDetail", fromDetail);
            setResult(RESULT_OK, intent);
            finish();
        } else new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(NetBankingActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                NetBankingActivity.this.startActivity(intent);
                Logger.showShortMessage(getApplicationContext(), getString(R.string.successful_transaction));
                NetBankingActivity.this.finish();
            }
        }, 5000);
    }
}
