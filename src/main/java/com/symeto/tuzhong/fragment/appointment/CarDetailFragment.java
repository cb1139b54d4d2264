/*
 * Shows one car's detail screen: a header with name, registration year, mileage, city, inspection
 * badge and a swipeable photo pager, a web page for the car, and a child fragment chosen by the
 * page type. onCreateView reads type and carId from the arguments, binds the views and starts the
 * web view, adds the child fragment, then dispatches the network request for that type while a
 * loading dialog shows. Replies come back through onMessage to handleResult, which fills the
 * header, builds the photo pager and passes the data to the child fragment created earlier, so
 * addContentFragment must run before loadData. CarImagePagerAdapter and ImagePageChangeListener
 * read the fragments list and indicatorGroup directly.
 */
package com.symeto.tuzhong.fragment.appointment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.CarDetailImageActivity;
import com.symeto.tuzhong.activity.MainPageType;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.CarDeatilsForAuctionMessage;
import com.symeto.tuzhong.entity.CarDeatilsForOutStockMessage;
import com.symeto.tuzhong.entity.CarDeatilsForPersonalMessage;
import com.symeto.tuzhong.fragment.ImagePreviewFragment;
import com.symeto.tuzhong.fragment.auction.AuctionDetailFragment;
import com.symeto.tuzhong.fragment.auction.CarAuctionFragment;
import com.symeto.tuzhong.request.AuctionCarDetailRequest;
import com.symeto.tuzhong.request.PersonalCarsRequest;
import com.symeto.tuzhong.request.RemovalCarRequest;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.CryptoUtil;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.ToastUtil;
import com.symeto.tuzhong.view.imagegroup.ImageSource;
import com.symeto.tuzhong.view.imagegroup.OnImageClickListener;
import com.symeto.tuzhong.view.viewpagerfixed.CustomViewPager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Photo taps arrive through onImageClick; the View.OnClickListener method does nothing.
 */
public class CarDetailFragment extends BaseFragment implements View.OnClickListener,OnImageClickListener {
	
	/** 
	 * 注释：包含imageviewpager和 车辆基本信息
	 */	
	private TextView carNameView;
	private TextView regdateView;
	private TextView kilometreView;
	private TextView cityView;
	/**
	 * Shown only when the result's ischeck value is exactly "1".
	 */
	private ImageView checkBadge; //车检标志
	
	private Dialog loadingDialog;
	/**
	 * Of the child fragment fields, only the one matching type is created by addContentFragment;
	 * the others stay null.
	 */
	private CarShelfFragment stockFragment;
	private CarSellDetailFragment outStockFragment;
	/**
	 * Told true when the car is collected (iscollect not 0) and false otherwise; null after the
	 * no-argument constructor, in which case no one is told.
	 */
	private ResultCallback listener;
	private CarAuctionFragment normalAuctionFragment;
	private AuctionDetailFragment currentAuctionFragment;
	private AppointmentFragment contentFragment;
	private WebView webView;
	
	private String carId;
	private MainPageType type;
	
	/**
	 * Replaced by setImages each time a result carries a picture array; onImageClick reads it to
	 * build the viewer lists.
	 */
	private ImageSource[] imageGroups;
	private CustomViewPager pager;
	/**
	 * Package-private so ImagePageChangeListener can check the button for the shown page.
	 */
	RadioGroup indicatorGroup;
	
	
	/**
	 * One ImagePreviewFragment per photo, in photo order; CarImagePagerAdapter reads this list
	 * live for its pages and count.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();
	
	private FragmentPagerAdapter pagerAdapter;
	
	/**
	 * Values go both into fields and into the arguments, because onCreateView reads type and carId
	 * back from the arguments and a framework-recreated instance has only those.
	 */
	public CarDetailFragment(MainPageType type,String carId,ResultCallback listener) {
		super();
		this.type = type;
		this.carId = carId;
		this.listener = listener;
		Bundle args = new Bundle();
		args.putSerializable("type", type);
		args.putString("carId", carId);
		setArguments(args);
	}

	/**
	 * For the framework, which recreates the fragment from its arguments. The listener is not
	 * restored.
	 */
	public CarDetailFragment() {
	}
	
	/**
	 * 注释：加载数据
	 */
	private void loadData(){
		// The dialog is created in bindViews, so this must run after bindViews.
		loadingDialog.show();
		// Auction types use AuctionCarDetailRequest, OUT_STOCK_CAR uses RemovalCarRequest and the
		// rest use PersonalCarsRequest; handleResult picks the result class by request class, so a
		// new mapping here needs a matching branch there. An unlisted type sends nothing and
		// leaves the dialog showing.
		switch(type){
		case PERSONAL_MAIN://个人车辆主页
			RequestDispatcher.dispatch(new PersonalCarsRequest(carId), handler);
			break;
		case NORMAL_AUCTION:
			RequestDispatcher.dispatch(new AuctionCarDetailRequest(carId), handler);
			break;
		case CURRENT_AUCTION:
			RequestDispatcher.dispatch(new AuctionCarDetailRequest(carId), handler);
			break;
		case STOCK_CAR_DOWN:
			RequestDispatcher.dispatch(new PersonalCarsRequest(carId), handler);
			break;
		case OUT_STOCK_CAR:
			RequestDispatcher.dispatch(new RemovalCarRequest(carId), handler);
			break;
		case DEALER_MAIN:
			RequestDispatcher.dispatch(new PersonalCarsRequest(carId), handler);
			break;
		case SELLCAR_RECORD:
			RequestDispatcher.dispatch(new PersonalCarsRequest(carId), handler);
			break;
		case STOCK_CAR_UP:
			RequestDispatcher.dispatch(new PersonalCarsRequest(carId), handler);
			break;
		case REPORTS:	
			RequestDispatcher.dispatch(new PersonalCarsRequest(carId), handler);
			break;
		default:
			break;
		
		}
	}
	
	/**
	 * 注释：添加不同的Fragment到界面
	 */
	private void addContentFragment(){
		// The child goes into car_deatil_content through the activity's fragment manager, and the
		// field set here is what handleResult later feeds.
		FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		switch(type){
		case PERSONAL_MAIN:
			contentFragment = new AppointmentFragment(false, carId);
			ft.add(R.id.car_deatil_content,contentFragment, "appoin");
			break;
		case NORMAL_AUCTION:
			normalAuctionFragment = new CarAuctionFragment();
			ft.add(R.id.car_deatil_content, normalAuctionFragment, "normalauction");
			break;
		case CURRENT_AUCTION:
			currentAuctionFragment = new AuctionDetailFragment();
			ft.add(R.id.car_deatil_content, currentAuctionFragment, "currentauction");
			break;
		case STOCK_CAR_DOWN:
			// Both shelf types share CarShelfFragment, which is told which one it is.
			stockFragment = new CarShelfFragment(type);
			ft.add(R.id.car_deatil_content, stockFragment,"stockcar");
			break;
		case STOCK_CAR_UP:
			stockFragment = new CarShelfFragment(type);
			ft.add(R.id.car_deatil_content, stockFragment,"stockcar");
			break;
		case OUT_STOCK_CAR:
			outStockFragment = new CarSellDetailFragment();
			ft.add(R.id.car_deatil_content, outStockFragment,"outstock");
			break;
		case DEALER_MAIN:
			contentFragment = new AppointmentFragment(false, carId);
			ft.add(R.id.car_deatil_content,contentFragment, "dealer");
			break;
		case SELLCAR_RECORD:
			contentFragment = new AppointmentFragment(false, carId);
			ft.add(R.id.car_deatil_content,contentFragment, "record");
			break;
		case REPORTS:
			contentFragment = new AppointmentFragment(false, carId);
			ft.add(R.id.car_deatil_content,contentFragment, "reports");
			break;
		default:
			break;
		
		}
		ft.commit();
	}
	
	/**
	 * 注释：配置imagepager
	 */
	private void setupImagePager(){
		//Get the width and height of check tag.
		Bitmap b = BitmapFactory.decodeResource(getResources(),R.drawable.radio_indicate);
		// Each indicator button is sized from the radio_indicate bitmap, whose width and height are
		// already in device pixels.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(b.getWidth(),
				b.getHeight());
		
		//Add buttons.
		for(int i=0,len=imageGroups.length;i<len;i++){
			RadioButton rb = new RadioButton(getActivity());
			// Ids are a fixed base plus the index, so each button has its own id and
			// ImagePageChangeListener can find the button for a page by its child position.
			rb.setId(4660 + i);
			rb.setButtonDrawable(getResources().getDrawable(R.drawable.radiobutton_selector));
			indicatorGroup.addView(rb, params);
		}
		
		// With no pictures there is no child 0, so nothing is checked.
		if(imageGroups.length != 0){
			indicatorGroup.check(indicatorGroup.getChildAt(0).getId());
		}
	
		for(int i=0;i<imageGroups.length;i++){
			// Each page gets the whole array plus its own index.
			fragments.add(new ImagePreviewFragment(imageGroups, i));
		}
		pagerAdapter = new CarImagePagerAdapter(this, getActivity().getSupportFragmentManager());
		
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new ImagePageChangeListener(this));
		
		
	}
	

	
	/**
	 * 注释：加载carmain页面
	 */
	private void setupWebView(){
		//设置支持javascript
		webView.getSettings().setJavaScriptEnabled(true);
		// Link taps are handled by DetailWebViewClient, which loads them in this same view.
		webView.setWebViewClient(new DetailWebViewClient(this));
		//构建	uri
		String token = URLEncoder.encode(CryptoUtil.encrypt(AppState.token, AppState.encryptKey));
		// Auction types and REPORTS load "carmain", the other listed types "main"; an unlisted
		// type leaves the action empty.
		String action = "";   // m --model  a --action
		switch(type){
		case PERSONAL_MAIN:
			action = "main";
			break;
		case NORMAL_AUCTION:
			action = "carmain";
			break;
		case CURRENT_AUCTION:
			action = "carmain";
			break;
		case STOCK_CAR_DOWN:
			action = "main";
			break;
		case OUT_STOCK_CAR:
			action = "main";
			break;
		case DEALER_MAIN:
			action = "main";
			break;
		case SELLCAR_RECORD:
			action = "main";	
			break;
		case STOCK_CAR_UP:
			action = "main";
			break;
		case REPORTS:
			action = "carmain";
			break;
		default:
			break;
		}
		// For example, PERSONAL_MAIN with carId "42" gives baseUrl +
		// "m=cars&a=main&token=<encoded>&carid=42".
		String url = AppState.baseUrl+"m=cars&a="+action+"&token="+token+"&carid="+carId;
		webView.loadUrl(url);
	}
	
	

	
	/**
	 * 注释：绑定控件
	 * @param view
	 */
	private void bindViews(View view){
		// Created first because loadData, onMessage, handleResult and onDestroyView all use it.
		loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "");
		
		checkBadge = (ImageView) view.findViewById(R.id.car_detail_check);
		webView = (WebView) view.findViewById(R.id.webView1);
		regdateView = (TextView) view.findViewById(R.id.car_detail_regdate);
		kilometreView = (TextView) view.findViewById(R.id.car_detail_kilometre);
		cityView = (TextView) view.findViewById(R.id.car_detail_city);
		carNameView = (TextView) view.findViewById(R.id.car_detail_model);
		// Raises the badge above its siblings so the photos do not cover it.
		checkBadge.bringToFront();
		// Reads type and carId, which onCreateView has already restored from the arguments.
		setupWebView();
		 
		pager = (CustomViewPager) view.findViewById(R.id.carDetailImagePager);
		indicatorGroup = (RadioGroup) view.findViewById(R.id.indicatorRadioGroup); 
	}
	
	
	/**
	 * 注释： 处理结果
	 * @param request
	 */
	private void handleResult(BaseRequest request){
		// The result class is chosen by request class; a null result shows a toast and finishes
		// the host activity instead of showing the page.
		if(request instanceof PersonalCarsRequest){//个人车辆主页或者dealer主页或者汇报主页
			CarDeatilsForPersonalMessage msg = (CarDeatilsForPersonalMessage) request.getResult();
			if(msg != null){
				showPersonalInfo(msg);
				switch(type){
				case PERSONAL_MAIN:
					// contentFragment exists here because addContentFragment made one for this
					// type.
					contentFragment.showDetail(msg); //展示详细页
					break;
				case STOCK_CAR_DOWN:
					stockFragment.setCarDetails(msg);
					break;
				case DEALER_MAIN:
					contentFragment.showDetail(msg); //dealer展示详细页
					break;
				case SELLCAR_RECORD:
					contentFragment.showDetail(msg); //sellcar展示详细页
					break;
				case STOCK_CAR_UP:
					stockFragment.setCarDetails(msg);
					break;
				case REPORTS:
					contentFragment.showDetail(msg); //展示详细页
					break;
					
				default:
					break;
				}
				// Hidden rather than dismissed; onDestroyView dismisses it.
				loadingDialog.hide();
			}else{
				ToastUtil.showToast(getActivity(), "数据获取失败，请重试");
				getActivity().finish();
			}
		}else if(request instanceof RemovalCarRequest){
			CarDeatilsForOutStockMessage msg = (CarDeatilsForOutStockMessage) request.getResult();
			if(msg != null){
				showOutStockInfo(msg);
				// outStockFragment exists because addContentFragment made it for OUT_STOCK_CAR,
				// the only type that sends RemovalCarRequest.
				outStockFragment.showDetail(msg);
				loadingDialog.hide();
			}else{
				ToastUtil.showToast(getActivity(), "数据获取失败，请重试");
				getActivity().finish();
			}
		}else if(request instanceof AuctionCarDetailRequest){
			CarDeatilsForAuctionMessage msg = (CarDeatilsForAuctionMessage) request.getResult();
			if(msg != null){
				showAuctionInfo(msg);
				switch(type){
				case NORMAL_AUCTION:
					// Only the auction fragment created for this type is updated.
					normalAuctionFragment.updateAuctionInfo(msg);
					break;
				case CURRENT_AUCTION:
					currentAuctionFragment.updateAuctionInfo(msg);
					break;
				default:
					break;
				}
				loadingDialog.hide();
			}else{
				ToastUtil.showToast(getActivity(), "数据获取失败，请重试");
				getActivity().finish();
			}
			
		}
	}
	
	
	/**
	 * 注释：显示拍卖车辆的基本信息
	 * @param msg
	 */
	private void showAuctionInfo(CarDeatilsForAuctionMessage msg){
		// Values are shown with unit suffixes, for example kilometre 3.5 becomes "3.5万公里".
		regdateView.setText(msg.getRegdate()+"年");
		kilometreView.setText(msg.getKilometre()+"万公里");
		cityView.setText(msg.getCity());
		carNameView.setText(msg.getCarname());
		
		// A null or any value other than "1" hides the badge.
		if(msg.getIscheck() != null && msg.getIscheck().equals("1")){
			checkBadge.setVisibility(View.VISIBLE);
		}else{
			checkBadge.setVisibility(View.GONE);
		}
		
		// The pager is rebuilt only when a picture array is present; an empty array gives no pages
		// and no checked indicator.
		if(msg.getP_pics() != null){
			setImages(msg.getP_pics());
			refreshImages();
		}
		if(listener != null){ //关注不为null才进行赋值
			// 0 means not collected; any other value counts as collected.
			if(msg.getIscollect() == 0)
				listener.onResult(false);
			else listener.onResult(true);
		}
	}
	
	/**
	 * 注释：显示personal car的基本信息
	 * @param msg
	 */
	private void showPersonalInfo(CarDeatilsForPersonalMessage msg){
		// Fills the same header fields, badge, photos and collect state as showAuctionInfo, from
		// the personal result.
		regdateView.setText(msg.getRegdate()+"年");
		kilometreView.setText(msg.getKilometre()+"万公里");
		cityView.setText(msg.getCity());
		carNameView.setText(msg.getCarname());
		
		if(msg.getIscheck() != null && msg.getIscheck().equals("1")){
			checkBadge.setVisibility(View.VISIBLE);
		}else{
			checkBadge.setVisibility(View.GONE);
		}
		
		if(msg.getP_pics() != null){
			setImages(msg.getP_pics());
			refreshImages();
		}
		
		if(listener != null){
			if(msg.getIscollect() == 0)
			listener.onResult(false);
			else listener.onResult(true);
		}
	}
	
	
	/**
	 * 注释：显示出库车辆的信息
	 * @param msg
	 */
	private void showOutStockInfo(CarDeatilsForOutStockMessage msg){
		// Same header filling as showAuctionInfo, from the out-of-stock result.
		regdateView.setText(msg.getRegdate()+"年");
		kilometreView.setText(msg.getKilometre()+"万公里");
		cityView.setText(msg.getCity());
		carNameView.setText(msg.getCarname());
		
		if(msg.getIscheck() != null && msg.getIscheck().equals("1")){
			checkBadge.setVisibility(View.VISIBLE);
		}else{
			checkBadge.setVisibility(View.GONE);
		}
		
		if(msg.getP_pics() != null){
			setImages(msg.getP_pics());
			refreshImages();
		}
		if(listener != null){
			if(msg.getIscollect() == 0)
				listener.onResult(false);
			else listener.onResult(true);
		}
	}
	
	/**
	 * 注释：更新images
	 */
	private void setImages(String[] pics){
		// The array length always equals pics.length, one ImageSource per picture URL.
		imageGroups = new ImageSource[pics.length];
		for(int i=0;i<pics.length;i++){
			imageGroups[i] = new ImageSource(pics[i]);
		}
	}
	
	/**
	 * 注释：更新所有的image信息
	 */
	public void refreshImages(){
		// Public entry that rebuilds the pager from the current imageGroups.
		setupImagePager();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Arguments are read before bindViews, because setupWebView needs type and carId.
		type = (MainPageType) getArguments().getSerializable("type");
		carId = getArguments().getString("carId");
		View view = inflater.inflate(R.layout.car_detail, container, false);
		bindViews(view);
		// Order matters: the child fragment must exist before loadData's reply reaches
		// handleResult.
		addContentFragment();
		loadData();
		return view;
	}

	@Override
	public void onDestroyView() {
		// Dismissing removes the dialog window so it does not outlive this view.
		loadingDialog.dismiss();
		super.onDestroyView();
	}

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void onMessage(Message msg) {
		BaseRequest request = null;
		// obj is either a request or the no-network text; in the latter case request stays null,
		// and handleResult matches no branch.
		if(msg.obj!=null && !msg.obj.equals("无网络连接")){
			request = (BaseRequest) msg.obj;
		}
		switch (msg.what) {

		// what 0 is a network failure, 1 a finished request.
		case 0:
			ToastUtil.showToast(getActivity(), "您当前的网络不稳定，请重试");
			loadingDialog.hide();
			break;
		case 1:
			handleResult(request);
			break;
		default:
			break;
		}
	}

	
	/**
	 * 注释：点击照片触发的事件
	 */
	@Override
	public void onImageClick(int position) {
		// Builds one URL and one empty title per image, so the viewer gets parallel lists of equal
		// length and opens at the tapped position.
		ArrayList<String> imgs = new ArrayList<String>();
		ArrayList<String> harms = new ArrayList<String>();
		for(ImageSource s : imageGroups){
			imgs.add(s.getUrl());
			harms.add("");
		}
		CarDetailImageActivity.start(getActivity(), imgs,harms, position);
	}

	
	
	@Override
	public void onClick(View v) {
		
	}

	
	
	
	
}
