/*
 * Shows the report screen for one car, chosen by the id and source page passed in through launch.
 * onCreate reads the extras, sets up the footer, and attaches the first tab fragment. For the two
 * auction sources it also registers push tags, which onDestroy resets. The share button opens a
 * share menu whose extra actions depend on the source. The favorite action sends a request through
 * RequestDispatcher; the reply reaches onMessage and then handleResult, which updates the shared
 * favorited flag and hides the loading dialog. The first tab fragment can also set that flag
 * through onResult.
 */
package com.symeto.tuzhong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseFragmentActivity;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.fragment.appointment.CarDetailFragment;
import com.symeto.tuzhong.fragment.appointment.CarHarmsFragment;
import com.symeto.tuzhong.fragment.appointment.ResultCallback;
import com.symeto.tuzhong.request.CarModeRequest;
import com.symeto.tuzhong.request.DeleteCollectRequest;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.CryptoUtil;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.JPushTagUtils;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.Syso;
import com.symeto.tuzhong.util.ToastUtil;
import com.symeto.tuzhong.view.ReportFooter;

import java.net.URLEncoder;
import java.util.LinkedHashSet;
import java.util.Set;

public class ReportsActivity extends BaseFragmentActivity implements
		View.OnClickListener, ResultCallback {
	/**
	 * Tab fragments, found by the tags "one", "two", "three", "for" and "five"; hideAllFragments
	 * refreshes all five from the fragment manager, and initFirstTab only ever creates the first.
	 */
	CarDetailFragment oneTabFragment;
	CarHarmsFragment twoTabFragment;
	CarHarmsFragment threeTabFragment;
	CarHarmsFragment fourTabFragment;
	CarHarmsFragment fiveTabFragment;
	private ReportFooter footer;
	private RelativeLayout backLayout;
	private ImageView shareButton;
	/**
	 * Page the screen was opened from, read from the "where" extra in initViews; it decides footer
	 * visibility, the share menu contents and whether push tags are set.
	 */
	MainPageType source;
	/**
	 * Car id from the "carid" extra; it is sent as a decimal string in requests, URLs, the
	 * fragment constructor and push tags.
	 */
	int carId;
	private Dialog loadingDialog;
	/**
	 * Encrypted and URL-encoded once, when the instance is created. It reflects AppState.token
	 * and encryptKey at that moment, and later changes to them are not picked up.
	 */
	private String token = URLEncoder.encode(CryptoUtil.encrypt(AppState.token,
			AppState.encryptKey));
	/**
	 * One listener instance is reused by every favorite menu entry, whichever label that entry
	 * shows.
	 */
	private View.OnClickListener favoriteClickListener = new ReportsToggleClickListener(
			this);
	/**
	 * Whether the car is in the user's favorites. It is set by onResult and by add or remove
	 * replies that succeed, and it is read only when a share menu is built, so an open menu shows
	 * the state from when it opened.
	 */
	boolean favorited;

	/**
	 * Starts the screen with the two extras that initViews reads. MainPageType goes in as a
	 * serializable enum. If "where" is missing, source is null and the switch in initViews throws;
	 * if "carid" is missing, getInt yields 0.
	 */
	public static void launch(Activity activity, int carId, MainPageType source) {
		Intent interestedStock = new Intent(activity, ReportsActivity.class);
		Syso.print("name:" + activity.getClass().getName());
		Syso.print("carid:" + carId);
		interestedStock.putExtra("carid", carId);
		interestedStock.putExtra("where", source);
		activity.startActivity(interestedStock);
	}

	/**
	 * Fills the common share fields from AppState.aboutMessage, which must be non-null, and shows
	 * the menu; callers add their custom entries before calling this.
	 */
	private void share(OnekeyShare oks) {
		Syso.print("c:" + AppState.aboutMessage.getSharecontent());
		Syso.print("p:" + AppState.aboutMessage.getSharepicture());
		Syso.print("l:" + AppState.aboutMessage.getSharelink());
		oks.setTitle(getString(R.string.share_hint));
		oks.setText(AppState.aboutMessage.getSharecontent());
		oks.setImageUrl(AppState.aboutMessage.getSharepicture());
		oks.setUrl(AppState.aboutMessage.getSharelink());
		oks.show(this);
	}

	/**
	 * A succ value of "true" sets favorited to true for an add and to false for a remove; a failed
	 * reply leaves the flag unchanged, and the server message is toasted either way. The dialog is
	 * hidden for any request, including null, since null fails both instanceof checks.
	 */
	private void handleResult(BaseRequest request) {
		if (request instanceof CarModeRequest) {
			if (request.getData() != null) {
				ResponseMessage responseMessage = (ResponseMessage) request
						.getData();
				if (responseMessage.getSucc().equals("true")) {
					favorited = true;
				}
				ToastUtil.showToast(this, responseMessage.getMsg());
			}
		} else if (request instanceof DeleteCollectRequest) {
			if (request.getData() != null) {
				ResponseMessage responseMessage = (ResponseMessage) request
						.getData();
				if (responseMessage.getSucc().equals("true")) {
					favorited = false;
				}
				ToastUtil.showToast(this, responseMessage.getMsg());
			}
		}
		loadingDialog.hide();
	}

	/**
	 * Builds baseUrl + "m=cars&a=<action>&token=<token>&carid=<id>" with no separator after
	 * baseUrl; for action "x" and carId 42 the result ends in "m=cars&a=x&token=...&carid=42".
	 */
	String collectXML(String action) {
		String reportUrl = new StringBuilder(String.valueOf(AppState.baseUrl)).append("m=cars")
				.append("&a=").append(action).append("&token=")
				.append(token).append("&carid=").append(carId).toString();
		return reportUrl;
	}

	/**
	 * Only for auction sources, registers the user's mobile number and the car id as push tags;
	 * the set keeps insertion order and collapses the two if they are equal.
	 */
	private void notifyAuction() {
		if (source == MainPageType.CURRENT_AUCTION
				|| source == MainPageType.NORMAL_AUCTION) {
			Set<String> tagSet = new LinkedHashSet<String>();
			tagSet.add(AppState.userInfo.getMobilephone());
			tagSet.add(new StringBuilder().append(carId).toString());
			JPushTagUtils.setTagSet(this, tagSet, 10);
		}

	}

	/**
	 * Reuses a fragment already held under the tag "one", as after the activity is recreated, and
	 * adds it only when it is not yet added, so the first tab is never attached twice. It reads
	 * footer, source and carId, so it must run after initViews.
	 */
	private void initFirstTab() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm
				.beginTransaction();
		oneTabFragment = (CarDetailFragment) fm.findFragmentByTag("one");
		if (oneTabFragment == null) {
			oneTabFragment = new CarDetailFragment(source, new StringBuilder()
					.append(carId).toString(), this);
		}
		footer.setCurrentTab(0);
		footer.setListener(new ReportsTabListener(this));
		if (!oneTabFragment.isAdded()) {
			transaction.add(R.id.reports, oneTabFragment, "one");
		}
		transaction.commit();
	}

	/**
	 * Re-reads all five tab fragments by tag, so the fields match what the manager holds. The
	 * fourth tag is "for", and callers must use that exact string. The transaction is returned
	 * open; nothing here commits it.
	 */
	final FragmentTransaction hideAllFragments() {
		FragmentManager fm = getSupportFragmentManager();

		oneTabFragment = (CarDetailFragment) fm.findFragmentByTag("one");
		twoTabFragment = (CarHarmsFragment) fm.findFragmentByTag("two");
		threeTabFragment = (CarHarmsFragment) fm.findFragmentByTag("three");
		fourTabFragment = (CarHarmsFragment) fm.findFragmentByTag("for");
		fiveTabFragment = (CarHarmsFragment) fm.findFragmentByTag("five");

		// All hides go into one transaction, so the caller can show the chosen tab in the same
		// commit.
		FragmentTransaction fragmentTransaction = fm.beginTransaction();

		if (oneTabFragment != null) {
			fragmentTransaction.hide(oneTabFragment);
		}
		if (twoTabFragment != null) {
			fragmentTransaction.hide(twoTabFragment);
		}
		if (threeTabFragment != null) {
			fragmentTransaction.hide(threeTabFragment);
		}
		if (fourTabFragment != null) {
			fragmentTransaction.hide(fourTabFragment);
		}
		if (fiveTabFragment != null) {
			fragmentTransaction.hide(fiveTabFragment);
		}
		return fragmentTransaction;
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		// Created once here, shown by addFavorite and removeFavorite, hidden through onMessage,
		// and dismissed in onDestroy.
		loadingDialog = DialogUtil.createLoadingDialog(this, "");
		footer = (ReportFooter) findViewById(R.id.report_footer);
		backLayout = (RelativeLayout) findViewById(R.id.top_back);
		shareButton = (ImageView) findViewById(R.id.right_clickable);
		backLayout.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		// getExtras() is dereferenced directly, so the activity must be started with extras, as
		// launch does.
		source = (MainPageType) this.getIntent().getExtras().get("where");
		carId = this.getIntent().getExtras().getInt("carid");
		// The footer tabs are visible only for NORMAL_AUCTION, CURRENT_AUCTION and REPORTS; any
		// value not listed keeps the layout's own visibility.
		switch (source) {
		case PERSONAL_MAIN:
			footer.setVisibility(View.GONE);
			break;
		case NORMAL_AUCTION:
			footer.setVisibility(View.VISIBLE);
			break;
		case CURRENT_AUCTION:
			footer.setVisibility(View.VISIBLE);
			break;
		case STOCK_CAR_DOWN:
			footer.setVisibility(View.GONE);
			break;
		case OUT_STOCK_CAR:
			footer.setVisibility(View.GONE);
			break;
		case DEALER_MAIN:
			footer.setVisibility(View.GONE);
			break;
		case SELLCAR_RECORD:
			footer.setVisibility(View.GONE);
			break;
		case STOCK_CAR_UP:
			footer.setVisibility(View.GONE);
			break;
		case REPORTS:
			footer.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * 分享
	 */
	private void onShareClicked() {
		// Auction pages get favorite plus rules, STOCK_CAR_DOWN and STOCK_CAR_UP get
		// showStockShare, OUT_STOCK_CAR gets showEditShare, and the other listed pages get
		// favorite only.
		switch (source) {
		case PERSONAL_MAIN:
			showFavoriteShare();
			break;
		case NORMAL_AUCTION:
			showFavoriteAndRulesShare();
			break;
		case CURRENT_AUCTION:
			showFavoriteAndRulesShare();
			break;
		case STOCK_CAR_DOWN:
			showStockShare();
			break;
		case OUT_STOCK_CAR:
			showEditShare();
			break;
		case DEALER_MAIN:
			showFavoriteShare();
			break;
		case SELLCAR_RECORD:
			showFavoriteShare();
			break;
		case STOCK_CAR_UP:
			showStockShare();
			break;
		case REPORTS:
			showFavoriteShare();
			break;
		default:
			break;
		}
	}

	/**
	 * Adds two custom entries, handled by ReportsEditCarClickListener and
	 * ReportsCarBackClickListener, each given this activity.
	 */
	private void showEditShare() {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		Bitmap editLogoBM = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.share_edit);
		oks.setCustomerLogo(editLogoBM, editLogoBM, "编辑车辆",
				new ReportsEditCarClickListener(this));
		Bitmap returnLogoBM = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.share_rack_back);
		oks.setCustomerLogo(returnLogoBM, returnLogoBM, "车辆回库",
				new ReportsCarBackClickListener(this));
		share(oks);
	}

	/**
	 * Uses the same two icons as showEditShare, but the edit-icon entry goes to
	 * ReportsAddCarClickListener and the second entry to ReportsOutOfStoreClickListener.
	 */
	private void showStockShare() {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		Bitmap editLogoBM = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.share_edit);
		oks.setCustomerLogo(editLogoBM, editLogoBM, "编辑车辆",
				new ReportsAddCarClickListener(this));
		Bitmap returnLogoBM = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.share_rack_back);
		oks.setCustomerLogo(returnLogoBM, returnLogoBM, "车辆出库",
				new ReportsOutOfStoreClickListener(this));
		share(oks);
	}

	private void showFavoriteShare() {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		String text;
		Bitmap hasBM;
		// The icon and label reflect favorited at the moment the menu is built; what a tap does is
		// left to favoriteClickListener.
		if (favorited == true) {
			text = "已收藏";
			hasBM = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.share_favorited);
		} else {
			hasBM = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.share_favorite);
			text = "收藏";
		}
		oks.setCustomerLogo(hasBM, hasBM, text, favoriteClickListener);
		share(oks);

	}

	/**
	 * Has the same favorite entry as showFavoriteShare, plus an entry handled by
	 * ReportsAuctionRuleClickListener.
	 */
	private void showFavoriteAndRulesShare() {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		String text;
		Bitmap hasBM;
		if (favorited == true) {
			text = "已收藏";
			hasBM = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.share_favorited);
		} else {
			hasBM = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.share_favorite);
			text = "收藏";
		}
		oks.setCustomerLogo(hasBM, hasBM, text, favoriteClickListener);
		Bitmap ruleBM = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.guizi_share);
		oks.setCustomerLogo(ruleBM, ruleBM, "查看竞价规则",
				new ReportsAuctionRuleClickListener(this));
		share(oks);
	}

	/**
	 * Shows the loading dialog before dispatching; the reply comes back on this.handler to
	 * onMessage, which hides the dialog for the what codes 0 and 1.
	 */
	final void addFavorite() {
		loadingDialog.show();
		CarModeRequest carModeRequest = new CarModeRequest(
				new StringBuilder().append(carId).toString());
		RequestDispatcher.execute(carModeRequest, this.handler);
	}

	/**
	 * Mirrors addFavorite with DeleteCollectRequest; handleResult clears favorited only on a
	 * "true" reply.
	 */
	final void removeFavorite() {
		loadingDialog.show();
		DeleteCollectRequest deleteCollectRequest = new DeleteCollectRequest(
				new StringBuilder().append(carId).toString());
		RequestDispatcher.execute(deleteCollectRequest, this.handler);
	}

	@Override
	public void onMessage(Message msg) {
		BaseRequest request = null;
		// msg.obj is cast to a request only when it is non-null and not the network-error string;
		// otherwise request stays null.
		if (msg.obj != null && !msg.obj.equals("无网络连接")) {
			request = (BaseRequest) msg.obj;
		}
		// what 0 means a network failure and what 1 carries a reply; any other code does nothing
		// and leaves the dialog showing.
		switch (msg.what) {
		case 0: {
			ToastUtil.showToast(this, "您当前的网络不稳定，请重试");
			loadingDialog.hide();
			break;
		}
		case 1: {
			handleResult(request);
			break;
		}
		}
	}

	@Override
	public void onResult(boolean isFavorite) {
		this.favorited = isFavorite;
	}

	public MainPageType getSource() {
		return source;
	}

	public int getCarId() {
		return carId;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.right_clickable:
			onShareClicked();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reports);
		// Order matters: initViews sets the footer, source and carId that initFirstTab and
		// notifyAuction read.
		initViews();
		initFirstTab();
		notifyAuction();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null only if initViews never ran.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		// Mirrors notifyAuction: only the sources that registered tags reset them here.
		if (source == MainPageType.CURRENT_AUCTION
				|| source == MainPageType.NORMAL_AUCTION) {
			JPushTagUtils.setTagsWithRetry(this, 10);
		}
	}
}
