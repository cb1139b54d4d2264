/*
 * Shows one stock car's prices and shelf status, and lets the user put the car on or take it off
 * the shelf. The page type is kept in the fragment arguments. It picks the labels, whether the
 * confirm dialog asks for a price, and which request is sent: SoldOutRequest for STOCK_CAR_DOWN,
 * otherwise OffshelvesRequest with a formatted price. The action button opens the dialog, and
 * confirm shows the loading dialog and dispatches the request with the fragment's handler. The
 * reply reaches handleResponse through onMessage, and on success the dialog closes and the host
 * activity finishes.
 */
package com.symeto.tuzhong.fragment.appointment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.MainPageType;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.CarDeatilsForPersonalMessage;
import com.symeto.tuzhong.entity.OffshelvesMessage;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.request.OffshelvesRequest;
import com.symeto.tuzhong.request.SoldOutRequest;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.FormatUtils;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.Syso;
import com.symeto.tuzhong.util.ToastUtil;

/**
 * One listener serves the fragment's own buttons and the dialog's views, and onClick tells them
 * apart by view id.
 */
public class CarShelfFragment extends BaseFragment implements View.OnClickListener {

	private TextView actionButton;
	private TextView priceText;
	private TextView bidPriceText;
	private TextView modelText;
	private TextView dateText;
	private TextView secondActionButton;
	private RelativeLayout actionLayout;
	private TextView statusText;
	private TextView confirmButton;
	private TextView cancelButton;
	private EditText priceInput;

	private Dialog loadingDialog;
	/**
	 * Null until the dialog is first opened; each opening builds a new one.
	 */
	private Dialog shelfDialog;

	private MainPageType pageType;
	private CarDeatilsForPersonalMessage carDetails;

	/**
	 * The type goes into the arguments as well as the field, because onCreateView reads it back
	 * from there, so an instance made by the empty constructor still gets the right type.
	 */
	public CarShelfFragment(MainPageType pageType) {
		this.pageType = pageType;
		Bundle args = new Bundle();
		args.putSerializable("pageType", pageType);
		setArguments(args);
	}

	/** For the framework, which recreates the fragment from its arguments. */
	public CarShelfFragment() {
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * Creates the loading dialog and fills the view fields, so it must run before setCarDetails or
	 * any click uses them.
	 */
	private void initViews(View view) {
		loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "");
		actionButton = (TextView) view
				.findViewById(R.id.fragment_carshelf_action_button);
		priceText = (TextView) view
				.findViewById(R.id.fragment_carshelf_price_text);
		bidPriceText = (TextView) view
				.findViewById(R.id.fragment_carshelf_bidprice_text);
		modelText = (TextView) view
				.findViewById(R.id.fragment_carshelf_model_text);
		dateText = (TextView) view
				.findViewById(R.id.fragment_carshelf_dateshelfshelf_text);
		secondActionButton = (TextView) view
				.findViewById(R.id.fragment_carshelf_second_action_button);
		statusText = (TextView) view
				.findViewById(R.id.fragment_carshelf_status_text);
		actionLayout = (RelativeLayout) view
				.findViewById(R.id.fragment_carshelf_actionlayout);
		actionButton.setOnClickListener(this);
		secondActionButton.setOnClickListener(this);

		switch (pageType) {
		case STOCK_CAR_DOWN:
			statusText.setText("已上架");
			actionButton.setText("下架");
			break;
		case STOCK_CAR_UP:
			statusText.setText("已下架");
			actionButton.setText("上架");
			break;
		// Other page types keep the labels from the layout.
		default:
			break;
		}
	}

	/**
	 * Both request kinds are handled the same way. A null reply changes nothing. Otherwise the
	 * loading dialog hides, success closes the shelf dialog and finishes the activity, and the
	 * server's message is toasted in either case.
	 */
	private void handleResponse(BaseRequest request) {
		if (request instanceof SoldOutRequest) {
			ResponseMessage result = (ResponseMessage) request.getData();
			if (result != null) {
				loadingDialog.hide();
				// succ is compared as text, so only the exact string "true" counts as success.
				if (result.getSucc().equals("true")) {
					shelfDialog.hide();
					getActivity().finish();
				}
				ToastUtil.showToast(this.getActivity(), result.getMsg());
			}
		} else if (request instanceof OffshelvesRequest) {
			ResponseMessage result = (ResponseMessage) request.getData();
			if (result != null) {
				loadingDialog.hide();
				if (result.getSucc().equals("true")) {
					shelfDialog.hide();
					getActivity().finish();
				}
				ToastUtil.showToast(this.getActivity(), result.getMsg());
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Taken from the arguments rather than the field, so a recreated fragment has its type
		// again.
		pageType = (MainPageType) getArguments().getSerializable("pageType");
		View v = inflater.inflate(R.layout.item_shelf_carlist, container, false);
		initViews(v);
		return v;
	}

	@Override
	public void onMessage(Message msg) {
		BaseRequest request = null;
		if (msg.obj != null) {
			request = (BaseRequest) msg.obj;
		}
		// what 0 is treated as a network failure and only hides the loading dialog; what 1 passes
		// the request to handleResponse.
		switch (msg.what) {
		case 0:
			ToastUtil.showToast(getActivity(),
					"您当前的网络不稳定，请重试");
			loadingDialog.hide();
			break;

		case 1:
			handleResponse(request);
			break;

		default:
			break;
		}
	}

	/**
	 * Each call builds a fresh dialog and overwrites shelfDialog, confirmButton, cancelButton and
	 * priceInput, so later clicks act on the newest dialog.
	 */
	private void showShelfDialog() {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity())
				.inflate(R.layout.dialog_offshelvescar, null);
		confirmButton = (TextView) layout
				.findViewById(R.id.dialog_offshelvescar_confirm_button);
		cancelButton = (TextView) layout
				.findViewById(R.id.dialog_offshelvescar_cancel_button);
		TextView modelText = (TextView) layout
				.findViewById(R.id.dialog_offshelvescar_model_text);
		TextView askText = (TextView) layout
				.findViewById(R.id.dialog_offshelvescar_ask_text);
		priceInput = (EditText) layout
				.findViewById(R.id.dialog_offshelvescar_price_input);
		LinearLayout priceLayout = (LinearLayout) layout
				.findViewById(R.id.dialog_offshelvescar_pricelayout_layout);
		// Taking a car down needs no price, so the input and its row are hidden; putting one up
		// shows them, and confirm reads that price.
		if (pageType == MainPageType.STOCK_CAR_DOWN) {
			priceInput.setVisibility(View.GONE);
			priceLayout.setVisibility(View.GONE);
			modelText.setText("车辆下架");
			askText.setText("确定要下架吗?");
		} else {
			priceInput.setVisibility(View.VISIBLE);
			priceLayout.setVisibility(View.VISIBLE);
			askText.setText("确定要上架吗?");
			modelText.setText("车辆上架");
		}
		RelativeLayout rootLayout = (RelativeLayout) layout
				.findViewById(R.id.dialog_offshelvescar_relativelayout);

		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		// A tap on the dialog's root layout closes it the same way cancel does.
		rootLayout.setOnClickListener(this);
		shelfDialog = new Dialog(this.getActivity());
		shelfDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		shelfDialog.setContentView(layout);
		shelfDialog.show();
	}

	/**
	 * Call only after onCreateView, because the price views are set in initViews, and before
	 * confirm, which reads the car id from carDetails.
	 */
	public void setCarDetails(CarDeatilsForPersonalMessage carDetails) {
		this.carDetails = carDetails;
		priceText.setText("售价: " + this.carDetails.getPrice() + "万");
		bidPriceText.setText("收购价: " + this.carDetails.getBidprice() + "万");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_carshelf_action_button:
			showShelfDialog();
			break;
		case R.id.dialog_offshelvescar_confirm_button:
			loadingDialog.show();
			// Only pageType decides which request goes out; both carry the car id as a string.
			if (pageType == MainPageType.STOCK_CAR_DOWN) {

				RequestDispatcher.send(
						new SoldOutRequest(carDetails.getId() + ""), handler);
			} else {
				Syso.print("车辆上架 ");
				OffshelvesMessage offMessage = new OffshelvesMessage();
				offMessage.setCarid(carDetails.getId() + "");
				// The raw text typed into priceInput goes through FormatUtils.formatPrice before
				// it is set on the message.
				offMessage.setPrice(FormatUtils.formatPrice(priceInput.getText()
						.toString()));
				RequestDispatcher.sendTimed(new OffshelvesRequest(offMessage),
						handler);
			}
			break;
		case R.id.dialog_offshelvescar_cancel_button:
			shelfDialog.hide();
			break;
		case R.id.dialog_offshelvescar_relativelayout:
			shelfDialog.hide();
			break;
		default:
			break;
		}

	}

	@Override
	public void onDestroy() {
		// Both dialogs are dismissed here, not just hidden; the null checks cover a shelf dialog
		// that was never opened.
		super.onDestroy();
		if (loadingDialog != null)
			loadingDialog.dismiss();
		if (shelfDialog != null)
			shelfDialog.dismiss();
	}

}
