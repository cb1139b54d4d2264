/*
 * Collects a car-purchase registration form (price, city, car model and a yes/no check answer)
 * into one SubmitCarMessage and posts it as an AddBuyCarRequest. Brand and city come back from
 * picker activities through onActivityResult under request codes 1 and 2. CheckPickerListener
 * writes the yes/no answer, and the price is read only when submit is tapped. RequestDispatcher
 * reports back through onMessage, which always closes the progress dialog and then either warns
 * about the network or passes the request to handleSubmitResult. On a successful reply the user is
 * marked as attested and the host activity finishes with a flag=true result.
 */
package com.symeto.tuzhong.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.ChooseCarTypeActivity;
import com.symeto.tuzhong.activity.CityActivity;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.entity.SubmitCarMessage;
import com.symeto.tuzhong.request.AddBuyCarRequest;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.view.pickerview.OptionsPicker;

import java.util.ArrayList;

public class CarRegisterFragment extends BaseFragment implements
        View.OnClickListener {

    private EditText priceEdit;
    /**
     * Package-visible, like carMessage, so CheckPickerListener can show the chosen answer and
     * record it in the message.
     */
    TextView checkText;
    private TextView cityText;
    /**
     * Last province and city ids returned by CityActivity, also copied into carMessage as strings.
     */
    private int provinceId;
    private int cityId;
    private TextView brandTextView;
    private ArrayList<String> checkOptions = new ArrayList<String>();
    private RelativeLayout brandLayout;
    private RelativeLayout cityLayout;
    private RelativeLayout checkLayout;
    private Button submitButton;
    SubmitCarMessage carMessage;
    private String price;
    private OptionsPicker checkPicker;
    private Dialog progressDialog;

    private void initCheckPicker() {
        checkPicker = new OptionsPicker(getActivity());
        // The list lives as long as the fragment, while onCreateView, and so this method, can run
        // again; clearing it first keeps the picker from showing the two answers twice.
        checkOptions.clear();
        checkOptions.add("是");
        checkOptions.add("否");
        checkPicker.setPicker(checkOptions);
        // Starts the picker on index 0, the first answer, but carMessage only gets a check value
        // once the user confirms a selection.
        checkPicker.setSelectOptions(0);
        checkPicker
                .setOnOptionsSelectListener(new CheckPickerListener(this));

    }

    private void initViews(View view) {
        progressDialog = DialogUtil.createProgressDialog(getActivity(), "");
        priceEdit = (EditText) view.findViewById(R.id.price_input);
        checkText = (TextView) view.findViewById(R.id.factory_check_text);
        brandLayout = (RelativeLayout) view.findViewById(R.id.car_brand);
        cityLayout = (RelativeLayout) view.findViewById(R.id.car_city);
        checkLayout = (RelativeLayout) view.findViewById(R.id.car_check);
        cityText = (TextView) view.findViewById(R.id.expect_price_text);
        brandTextView = (TextView) view.findViewById(R.id.car_brand_text);
        submitButton = (Button) view.findViewById(R.id.car_submit);
        brandLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        checkLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

    }

    /**
     * A null request shows nothing. A reply whose succ field is exactly the string "true" marks
     * the user attested, returns an intent with flag=true to the caller and finishes the activity.
     * Any other reply, or no data at all, counts as failure, and the form stays open.
     */
    private void handleSubmitResult(BaseRequest request) {
        String message = "";
        if (request != null) {
            ResponseMessage response = (ResponseMessage) request.getData();
            if (response != null) {
                if (response.getSucc().equals("true")) {
                    message += "提交成功";
                    AppState.userInfo.setIsattestation("1");
                    Intent data = new Intent();
                    data.putExtra("flag", true);
                    getActivity().setResult(0, data);
                    getActivity().finish();
                } else {
                    message += "提交失败";
                }
            } else {
                message += "提交失败";
            }
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.car_register_fragment, null);
        // Created before initCheckPicker so the message exists before any picker callback can
        // write into it.
        carMessage = new SubmitCarMessage();
        initViews(view);
        initCheckPicker();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes match those used in onClick: 1 for the car-type picker, 2 for the city
        // picker. resultCode is not consulted, so only a null intent is treated as no choice.
        switch (requestCode) {
        case 1:
            if (data != null) {
                String name = data.getExtras().getString("SubSearchCarName");
                // Ids arrive as ints and are stored as strings, so SubCarId 12 becomes "12"; a
                // missing key reads as 0 through Bundle.getInt.
                carMessage
                        .setBrandid((data.getExtras().getInt("SubCarId") + ""));
                carMessage
                        .setSeriesid((data.getExtras().getInt("secondCarId") + ""));
                carMessage
                        .setStylesid((data.getExtras().getInt("carNameId") + ""));
                brandTextView.setText(name);
            } else {
                Toast.makeText(getActivity(), "您没有选择车型", Toast.LENGTH_SHORT)
                        .show();
            }
            break;
        case 2:
            if (data != null) {
                String cityName = data.getExtras().getString("subSearchCityName");
                provinceId = data.getExtras().getInt("provinceId");
                cityId = data.getExtras().getInt("cityid");
                carMessage.setProvinceid((provinceId + ""));
                carMessage.setCityid((cityId + ""));
                cityText.setText(cityName);
            } else {
                Toast.makeText(getActivity(), "您没有选择城市", Toast.LENGTH_SHORT)
                        .show();
            }
            break;
        default:
            break;
        }

    }

    @Override
    public void onMessage(Message msg) {
        BaseRequest request = null;
        // Dismissed before the switch so the spinner closes whatever the outcome, including
        // unknown message codes.
        progressDialog.dismiss();
        if (msg.obj != null) {
            request = (BaseRequest) msg.obj;
        }
        // what 0 signals a failed request and 1 a received reply; the request object is only used
        // for 1.
        switch (msg.what) {
        case 0:
            Toast.makeText(getActivity(), "您当前的网络不稳定，请重试",
                    Toast.LENGTH_LONG).show();
            break;
        case 1:
            handleSubmitResult(request);
            break;
        default:
            break;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.car_brand:
            Intent intent = new Intent(getActivity(), ChooseCarTypeActivity.class);
            startActivityForResult(intent, 1);
            break;
        case R.id.car_city:
            Intent intent1 = new Intent(getActivity(), CityActivity.class);
            startActivityForResult(intent1, 2);
            break;
        case R.id.car_check:
            checkPicker.showAtLocation(checkLayout, Gravity.BOTTOM, 0, 0);
            break;
        case R.id.car_submit:
            // The price is sent exactly as typed, empty text included; no field is checked before
            // dispatch.
            price = priceEdit.getText().toString();
            carMessage.setPrice(price);
            AddBuyCarRequest request = new AddBuyCarRequest(carMessage);
            // The reply arrives later through handler and onMessage, which dismisses the dialog
            // shown next.
            RequestDispatcher.dispatch(request, handler);
            progressDialog.show();
            break;
        default:
            break;
        }
    }
}
