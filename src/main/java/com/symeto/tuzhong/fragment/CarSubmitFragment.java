/*
 * Builds an own-car submission from plate number, frame number, chosen car model and up to four
 * photos, then posts it as an AddMyCarRequest. Each photo view uses a PhotoClickListener that
 * stores its 1-based slot in photoIndex before opening the image chooser under request code 0.
 * onActivityResult then reads photoIndex to pick both the ImageView and the piclist entry, so that
 * field is the only link between a tap and its result. The car-type picker uses request code 1.
 * Replies come back through onMessage, which closes the progress dialog and, on success, promotes
 * the user to attested if needed and finishes the activity.
 */
package com.symeto.tuzhong.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.ChooseCarTypeActivity;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.entity.SubmitCarMessage;
import com.symeto.tuzhong.request.AddMyCarRequest;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.DisplayOptionsFactory;
import com.symeto.tuzhong.util.RequestDispatcher;

public class CarSubmitFragment extends BaseFragment implements
        View.OnClickListener {

    private Button submitButton;
    private RelativeLayout brandLayout;
    private EditText plateEdit;
    private EditText frameEdit;
    private ImageView photoView1;
    private ImageView photoView2;
    private ImageView photoView3;
    private ImageView photoView4;
    private TextView brandText;
    private SubmitCarMessage carMessage;
    private Dialog progressDialog;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions imageOptions;
    /**
     * 1-based slot (1 to 4) of the photo being chosen; set by PhotoClickListener just before the
     * chooser opens and read when its result arrives.
     */
    int photoIndex;
    private String pendingText = "";

    /**
     * Copies the text fields into carMessage at submit time, so whatever was typed last is what
     * gets sent.
     */
    private void readInputs() {
        carMessage.setFramenumber(frameEdit.getText().toString());
        carMessage.setPlatenumber(plateEdit.getText().toString());
    }

    private void initViews(View view) {
        progressDialog = DialogUtil.createProgressDialog(getActivity(), "");
        // A fresh message is built with each view, and the four PicsInfo slots below are added to
        // its piclist before any photo result can index into it.
        carMessage = new SubmitCarMessage();
        imageOptions = DisplayOptionsFactory.buildDisplayOptions();
        plateEdit = (EditText) view.findViewById(R.id.plate_input);
        frameEdit = (EditText) view.findViewById(R.id.car_frame_input);
        brandText = (TextView) view.findViewById(R.id.car_brand_text);
        brandLayout = (RelativeLayout) view.findViewById(R.id.brand_layout);
        photoView1 = (ImageView) view.findViewById(R.id.photo1);
        photoView2 = (ImageView) view.findViewById(R.id.photo2);
        photoView3 = (ImageView) view.findViewById(R.id.photo3);
        photoView4 = (ImageView) view.findViewById(R.id.photo4);
        submitButton = (Button) view.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);
        photoView1.setOnClickListener(new PhotoClickListener(this, 1));
        photoView2.setOnClickListener(new PhotoClickListener(this, 2));
        photoView3.setOnClickListener(new PhotoClickListener(this, 3));
        photoView4.setOnClickListener(new PhotoClickListener(this, 4));
        brandLayout.setOnClickListener(this);
        // Fills piclist positions 0 to 3, one per photo view; slot n uses position n-1, so photo 4
        // writes to index 3.
        for (int i = 0; i < 4; i++) {
            SubmitCarMessage.PicsInfo info = new SubmitCarMessage.PicsInfo();
            carMessage.getPiclist().add(i, info);
        }
    }

    /**
     * A null request shows nothing. On a reply whose succ is exactly "true", a user already
     * attested ("1") just sees a success toast, and anyone else is marked attested and the caller
     * gets an intent with flag=true. Both success paths finish the activity, while failures keep
     * the form open.
     */
    private void handleSubmitResult(BaseRequest request) {
        String message = "";
        if (request != null) {
            ResponseMessage response = (ResponseMessage) request.getData();
            if (response != null) {
                if (response.getSucc().equals("true")) {
                    if (AppState.userInfo.getIsattestation() != null
                            && AppState.userInfo.getIsattestation().equals("1")) {
                        message += "提交成功";
                    } else {
                        message += "升级认证会员成功";
                        AppState.userInfo.setIsattestation("1");
                        Intent data = new Intent();
                        data.putExtra("flag", true);
                        getActivity().setResult(0, data);
                    }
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

    private void loadPhoto(String url) {
        // Values outside 1 to 4 load nothing.
        switch (photoIndex) {
        case 1:
            imageLoader.displayImage(url, photoView1, imageOptions);
            break;
        case 2:
            imageLoader.displayImage(url, photoView2, imageOptions);
            break;
        case 3:
            imageLoader.displayImage(url, photoView3, imageOptions);
            break;
        case 4:
            imageLoader.displayImage(url, photoView4, imageOptions);
            break;
        default:
            break;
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
        View view = inflater.inflate(R.layout.car_submit_fragment, null);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case 0:
            if (data != null) {
                // The chooser returns the image location under "url" and an upload description
                // under "info"; only a non-null url updates the slot.
                String path = data.getStringExtra("url");
                String uploadinfo = data.getStringExtra("info");
                if (path != null) {
                    loadPhoto(path);
                    SubmitCarMessage.PicsInfo info = carMessage
                            .getPiclist().get(photoIndex - 1);
                    info.info = uploadinfo;
                }
            }
            break;
        case 1:
            if (data != null) {
                String name = data.getExtras().getString("SubSearchCarName");
                // Ids arrive as ints and are kept as strings in carMessage, while the returned
                // name is only shown on screen.
                carMessage
                        .setBrandid((data.getExtras().getInt("SubCarId") + ""));
                carMessage.setSeriesid((data.getExtras().getInt("secondCarId") + ""));
                carMessage.setStylesid((data.getExtras().getInt("carNameId") + ""));
                brandText.setText(name);
            } else {
                Toast.makeText(getActivity(), "您没有选择车型", Toast.LENGTH_SHORT)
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
        // Closed first so the spinner goes away on every message; then what 0 means a failed
        // request and 1 a reply.
        progressDialog.dismiss();
        if (msg.obj != null) {
            request = (BaseRequest) msg.obj;
        }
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
        case R.id.submit_button:
            // The dialog is shown before dispatch and closed again in onMessage.
            progressDialog.show();
            readInputs();
            AddMyCarRequest request = new AddMyCarRequest(carMessage);
            RequestDispatcher.dispatch(request, handler);
            break;
        case R.id.brand_layout:
            Intent intent = new Intent(getActivity(), ChooseCarTypeActivity.class);
            startActivityForResult(intent, 1);
            break;
        default:
            break;
        }

    }
}
