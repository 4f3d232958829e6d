/*
 * Screen where the user enters an email to request a password reset. A click on the reset button
 * passes the trimmed field text to the ForgotPasswordPresenter created in onCreate. The presenter
 * answers through the IForgotPasswordView methods: it marks an empty or invalid email on the
 * field, shows a failure message, or shows the server's message and closes the screen.
 */
package com.gartavia.blacksheepvalue.forgotpassword.views;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.forgotpassword.presenter.ForgotPasswordPresenter;
import com.gartavia.blacksheepvalue.forgotpassword.presenter.IForgotPasswordPresenter;
import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity implements IForgotPasswordView {
    private IForgotPasswordPresenter iForgotPasswordPresenter;
    @BindView(R.id.title_bar_back)
    public ImageView backImageView;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.edit_email_id)
    public EditText emailId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be applied before setContentView, or the inflated views keep the
        // default theme.
        if(Utils.isDarkThemeEnabled()){
            setTheme(R.style.AppThemeDark);
        } else {
            setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.activity_forgot_password);
        // Binding must follow setContentView because the binder looks views up in the window;
        // until then the annotated fields are null.
        ButterKnife.bind(this);
        toolbarTitle.setText(R.string.back_signin);
        Utils.setUpUi(findViewById(R.id.parent_layout), ForgotPasswordActivity.this);
        // The presenter is created last, and the click handler relies on it being non-null.
        iForgotPasswordPresenter = new ForgotPasswordPresenter(this);
    }

    @OnClick(R.id.button_reset_password)
    public void onResetPasswordButtonClick() {
        // The text is trimmed here, so input made only of spaces reaches the presenter as an empty
        // string.
        iForgotPasswordPresenter.getEmailId(this, emailId.getText().toString().trim());
    }

    @Override
    public void onSuccess(boolean success, Response<UserResponse> response) {
        // When success is false nothing happens and the screen stays open.
        if (success) {
            // This assumes the body is non-null whenever success is true; a null body would throw
            // here.
            Logger.showLongMessage(ForgotPasswordActivity.this, response.body().getMessage());
            finish();
        }
    }

    @Override
    public void onEmailIdEmpty() {
        emailId.setError(getApplicationContext().getString(R.string.email_id));
        emailId.requestFocus();
    }

    @Override
    public void onFailure(String message) {
        Logger.showShortMessage(ForgotPasswordActivity.this, message);
    }

    @Override
    public void onInvalidEmailId() {
        emailId.setError(getApplicationContext().getString(R.string.valid_email_id));
        emailId.requestFocus();
    }

    @OnClick(R.id.title_bar_back)
    public void onBackClick() {
        finish();
    }
}
