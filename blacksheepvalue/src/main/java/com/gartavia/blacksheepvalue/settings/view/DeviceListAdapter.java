/*
 * Fills each row of a RecyclerView with one DeviceList entry: a device label chosen from its
 * category or request type, its name, its OS, a reformatted last-update time and a revoke button.
 * The button's look follows the entry's revoke status. Tapping it opens a dialog where the user
 * types a message, and Send passes that message and the device id to the RevokeListener given at
 * construction. onCreateViewHolder inflates a row and caches its views in DeviceListHolder, which
 * onBindViewHolder then fills for a position. A stored preference can hide the revoke button.
 */
package com.gartavia.blacksheepvalue.settings.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.model.DeviceList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * The constructor replaces this empty list with the caller's list itself, so the adapter reads
     * whatever that list holds at bind time.
     */
    private List<DeviceList> deviceLists = new ArrayList<>();
    private boolean loading;
    /**
     * Holds the text from the last Send and is shared by every row's dialog; it starts empty.
     */
    private String revokeMessage = "";
    public RevokeListener revokeListener;

    public DeviceListAdapter(Activity activity, List<DeviceList> deviceLists, RevokeListener revokeListener) {
        this.activity = activity;
        this.deviceLists = deviceLists;
        this.revokeListener = revokeListener;
    }

    @Override
    public int getItemCount() {
        return deviceLists.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        String deviceType;
        String deviceId;

        // Label precedence: a non-null category wins and becomes the type under the TV label.
        // Otherwise a request type containing "web" in any case, such as "WebApp", gives Browser,
        // and anything else gives Mobile App.
        if (deviceLists.get(position).getDeviceCategory() != null) {
            deviceId = activity.getString(R.string.tv_text);
            deviceType = deviceLists.get(position).getDeviceCategory();
        } else if (deviceLists.get(position).getRequestType().toLowerCase().contains("web")) {
            deviceId = activity.getString(R.string.browser_text);
            deviceType = "Browser";
        } else {
            deviceId = activity.getString(R.string.Mobile_text);
            deviceType = "Mobile App";
        }

        DeviceListHolder deviceHolder = ((DeviceListHolder) holder);

        deviceHolder.deviceType.setText(activity.getString(R.string.device_text) + deviceType);
        deviceHolder.deviceName.setText(deviceId + deviceLists.get(position).getDeviceName());
        deviceHolder.deviceOs.setText(activity.getString(R.string.os_text) + deviceLists.get(position).getDeviceOs());

        // Incoming times are read as day, English month abbreviation, year and 24-hour time, and
        // Locale.ENGLISH keeps month names parseable on devices set to other languages.
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.ENGLISH);

        try {
            if (deviceLists.get(position).getUpdatedAt() != null) {
                // Made visible before parsing. A parse failure hides it again in the catch below.
                deviceHolder.deviceIp.setVisibility(View.VISIBLE);
                Date date = inputFormat.parse(deviceLists.get(position).getUpdatedAt());
                // Output uses 12-hour time with an AM/PM marker in the device's default locale, so
                // 14:30:00 becomes 2:30 PM on an English device.
                String str = new SimpleDateFormat("dd MMM yyyy h:mm a").format(date);
                deviceHolder.deviceIp.setText(activity.getString(R.string.ip_text) + str);
            } else {
                ((DeviceListHolder) holder).deviceIp.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A time that cannot be parsed leaves the row without a time line instead of failing
            // the bind.
            e.printStackTrace();
            deviceHolder.deviceIp.setVisibility(View.GONE);
        }

        // Both branches set the enabled state, text and background because holders are reused, so
        // a row bound earlier as pending would otherwise keep a grey, disabled button. The status
        // check ignores case.
        if (deviceLists.get(position).getCustomerDeviceRevokeMsg() != null &&
                deviceLists.get(position).getCustomerDeviceRevokeMsg().getStatus().equalsIgnoreCase("PENDING")) {
            deviceHolder.btRevoke.setEnabled(false);
            deviceHolder.btRevoke.setText(activity.getString(R.string.pending_text));
            deviceHolder.btRevoke.setBackground(ContextCompat.getDrawable(activity, R.drawable.res_revoke_button_grey));
        } else {
            deviceHolder.btRevoke.setEnabled(true);
            deviceHolder.btRevoke.setText(activity.getString(R.string.revoke_text));
            deviceHolder.btRevoke.setBackground(ContextCompat.getDrawable(activity, R.drawable.res_update_button_green));
        }

        final String resourceType = deviceType;
        // The handlers capture the position passed to this bind and read whatever entry sits at
        // that index when tapped.
        deviceHolder.btRevoke.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final Dialog dialog = new Dialog(activity, R.style.DialogPlaylist);
                dialog.setContentView(R.layout.dialog_revoke);
                // Touching outside the dialog does not close it; the close icon and Send both
                // dismiss it.
                dialog.setCanceledOnTouchOutside(false);
                TextView tvDeviceName = (TextView) dialog.findViewById(R.id.tv_device_name);
                final EditText etDeviceMessage = (EditText) dialog.findViewById(R.id.et_device_msg);
                Button btSend = (Button) dialog.findViewById(R.id.bt_send);
                ImageView ivClose = (ImageView) dialog.findViewById(R.id.iv_close);


                String tempName = resourceType;

                // The title shows the type, then the name in parentheses, such as "Mobile App
                // (Living room)".
                tvDeviceName.setText(tempName + " (" + deviceLists.get(position).getDeviceName() + ")");

                btSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // If the text is null, revokeMessage keeps its earlier value.
                        if (null != etDeviceMessage.getText()) {
                            revokeMessage = etDeviceMessage.getText().toString();
                        }
                        // The listener receives the typed text and the entry's device id, and the
                        // dialog closes right after the call returns.
                        revokeListener.onRevokeClick(revokeMessage, deviceLists.get(position).getDeviceId());
                        dialog.dismiss();
                    }
                });

                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
                // The watcher is attached after the dialog is shown and only warns the user.
                etDeviceMessage.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Shows the limit message on each change while the text is 1000 characters
                        // or longer; the input itself is left as typed.
                        if (etDeviceMessage.getText().toString().length() >= 1000) {
                            Logger.showShortMessage(activity, activity.getString(R.string.max_revoke_msg));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            }
        });

        // The revoke button is hidden when the stored "restriction" preference equals "player" in
        // any case; a missing preference defaults to empty and leaves the button as set above.
        if (AppController.getStringPreference("restriction","").equalsIgnoreCase("player")){
            ((DeviceListHolder) holder).btRevoke.setVisibility(View.GONE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_list_item, parent, false);
        return new DeviceListHolder(itemView);
    }

    /**
     * Looks up the row's views once per holder, so each bind only sets values on them.
     */
    public class DeviceListHolder extends RecyclerView.ViewHolder {

        private TextView deviceType, deviceName, deviceOs, deviceIp;
        private Button btRevoke;

        public DeviceListHolder(View itemView) {
            super(itemView);

            deviceType = (TextView) itemView.findViewById(R.id.tv_device_type);
            deviceName = (TextView) itemView.findViewById(R.id.tv_device_name);
            deviceOs = (TextView) itemView.findViewById(R.id.tv_device_os);
            deviceIp = (TextView) itemView.findViewById(R.id.tv_ip);
            btRevoke = (Button) itemView.findViewById(R.id.bt_revoke);
        }
    }

    public interface RevokeListener {

        /**
         * Called from the dialog's Send with the typed message, which may be empty, and the device
         * id of the tapped row.
         */
        void onRevokeClick(String message, String deviceId);
    }
}
