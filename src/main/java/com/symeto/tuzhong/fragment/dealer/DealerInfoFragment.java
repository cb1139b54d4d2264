/*
 * Shows a dealer's home page: counts, contact details, logo, cars on sale and the dealer's
 * salesmen. Every onResume sends a DealerIndexRequest with the fragment's handler. onMessage
 * treats what 1 as success and hands the request to showDealerInfo, which replaces both lists,
 * rebuilds their adapters and fills the texts. The host activity, seen in onAttach, sets the mode.
 * Under DealerInfoActivity the dealer id is used, the company bar is hidden and the navigation
 * clicks do nothing. Under DealerMainPageActivity the user id is used and header clicks call
 * refreshFooter. While the view exists, EventBus MsgEvents update the message icon.
 */
package com.symeto.tuzhong.fragment.dealer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.adapter.DealerCarAdapter;
import com.symeto.tuzhong.adapter.SalemanAdapter;
import com.symeto.tuzhong.activity.DealerInfoActivity;
import com.symeto.tuzhong.activity.DealerMainPageActivity;
import com.symeto.tuzhong.activity.InStoreCarActivity;
import com.symeto.tuzhong.activity.MainPageType;
import com.symeto.tuzhong.activity.MyMsgActivity;
import com.symeto.tuzhong.activity.ReportsActivity;
import com.symeto.tuzhong.activity.ShopAllTheCarActivity;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.request.DealerIndexRequest;
import com.symeto.tuzhong.entity.DealerMainMessage;
import com.symeto.tuzhong.entity.DealerMainMessage.DealerMainCar;
import com.symeto.tuzhong.entity.DealerMainMessage.Saleman;
import com.symeto.tuzhong.fragment.message.MsgEvent;
import com.symeto.tuzhong.image.ImageOptions;
import com.symeto.tuzhong.util.Syso;
import com.symeto.tuzhong.util.ToastUtil;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.view.NoScrollGridView;
import com.symeto.tuzhong.view.NoScrollListView;
import com.symeto.tuzhong.view.borderimage.BorderImage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/***
 * 商家信息页面
 */
public class DealerInfoFragment extends BaseFragment implements OnClickListener, OnItemClickListener {

    private TextView shopAllButton;
    private TextView companyText;
    private TextView addressText;
    private TextView phoneText;
    private TextView inStockText;
    private TextView soldCountText;
    private TextView switchButton;
    private RelativeLayout msgLayout;

    /**
     * 没有子销售时显示
     */
    private RelativeLayout emptySalesmanLayout;

    private RelativeLayout companyLayout;
    private RelativeLayout salesmanLayout;
    private ImageView msgIcon;

    /***
     * 正在销售的车辆列表
     */
    private NoScrollListView carListView;
    
    private NoScrollGridView salesmanGridView;
    

    private BorderImage logoImage;

    private DealerCarAdapter carAdapter;
    private SalemanAdapter salesmanAdapter;
    /**
     * 正在销售的车辆列表
     */
    private List<DealerMainCar> carList = new ArrayList<DealerMainCar>();
    private List<Saleman> salesmanList = new ArrayList<Saleman>();

    private Dialog loadingDialog;

    /**
     * True when hosted by DealerInfoActivity; it then switches the request id, hides the company
     * title bar and turns off the navigation clicks in onClick.
     */
    private boolean isFromDealerInfo;
    
    

    private DisplayImageOptions imageOptions = ImageOptions.getDefaultOptions();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    
    

    /**
     * Set only when hosted by DealerMainPageActivity and null otherwise, which is why onClick
     * checks isFromDealerInfo before using it.
     */
    private DealerMainPageActivity mainPageActivity;
   
    /** 请求商家主页信息 **/
    private void requestDealerInfo() {
        // The dialog is hidden again either at the end of showDealerInfo or in the failure branch
        // of onMessage.
        loadingDialog.show();
        // Dealer-info mode asks for the data of AppState's dealer id; otherwise the logged-in
        // user's id is used.
        if (isFromDealerInfo) {
            RequestDispatcher.postRequest(new DealerIndexRequest(AppState.userInfo.getDealerid()),
                    handler);
        } else {
            RequestDispatcher.postRequest(new DealerIndexRequest(AppState.userInfo.getUserid()),
                    handler);
        }
    }

    private void initViews(View view) {
        // requestDealerInfo shows this dialog from onResume, and onCreateView always runs before
        // onResume, so creating it here guarantees it exists by then.
        loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "");

        shopAllButton = (TextView) view
                .findViewById(R.id.dealer_index_shop_all_text);
        companyText = (TextView) view.findViewById(R.id.company);
        switchButton = (TextView) view.findViewById(R.id.common_right_text);

        addressText = (TextView) view.findViewById(R.id.address);
        phoneText = (TextView) view.findViewById(R.id.phone);

        inStockText = (TextView) view.findViewById(R.id.dealer_index_in_stock_text);
        soldCountText = (TextView) view.findViewById(R.id.dealer_index_sold_text);

        msgLayout = (RelativeLayout) view.findViewById(R.id.dealer_quick_menu_msg_layout);
        

        emptySalesmanLayout = (RelativeLayout) view.findViewById(R.id.dealer_index_no_sub_dealer_layout);

        companyLayout = (RelativeLayout) view
                .findViewById(R.id.common_to_title_layout);
        salesmanLayout = (RelativeLayout) view.findViewById(R.id.sub_dealer_layout);

        carListView = (NoScrollListView) view
                .findViewById(R.id.dealer_index_car_listview);
        salesmanGridView = (NoScrollGridView) view.findViewById(R.id.dealer_index_sub_dealer_gridview);
        logoImage = (BorderImage) view.findViewById(R.id.home_turn_head_image);
        msgIcon =  (ImageView) view.findViewById(R.id.common_dot_image);
        logoImage.setColour(getResources().getColor(R.color.backgroud_white));
        logoImage.setBorderWidth(0);

        shopAllButton.setOnClickListener(this);
        msgLayout.setOnClickListener(this);
        inStockText.setOnClickListener(this);
        soldCountText.setOnClickListener(this);
        logoImage.setOnClickListener(this);
        switchButton.setOnClickListener(this); 
        carListView.setOnItemClickListener(this);
        
        // A message count of 0 shows the plain icon and any other value the unread one;
        // onEventMainThread changes it later.
        if (AppState.userInfo.getMessinfo() == 0 ) {
            msgIcon.setImageResource(R.drawable.dealer_quick_menu_msg_icon);
        } else {
            msgIcon.setImageResource(R.drawable.dealer_quick_menu_msg_unread_icon);
        }
        
        // onAttach has already run by the time the view is created, so isFromDealerInfo already
        // reflects the host activity.
        if (isFromDealerInfo) {
            companyLayout.setVisibility(View.GONE);
        }
        
    }

    
    /**
     * 显示客商信息
     */
    private void showDealerInfo(BaseRequest request) {

        // request is null when the message object was null or the no-network string, so the
        // instanceof check skips the update and only the dialog is hidden.
        if (request instanceof DealerIndexRequest) {
            if (request.getResult() != null) {

                DealerMainMessage dealerInfo = (DealerMainMessage) request.getResult();
                
                // carList is replaced, not appended to, so the positions onItemClick receives
                // index into the same list the new adapter shows.
                carList = dealerInfo.getCarList();
                Syso.print("mLvList:" + (carList==null));
                carAdapter = new DealerCarAdapter(getActivity(), carList);
                carListView.setAdapter(carAdapter);
                
                salesmanList = dealerInfo.getManList();
                // The salesman list is also published through AppState.salemen, shared state
                // outside this fragment.
                AppState.salemen = dealerInfo.getManList();
                salesmanAdapter = new SalemanAdapter(getActivity(), salesmanList);
                salesmanGridView.setAdapter(salesmanAdapter);
                
                // An empty salesman list swaps the grid section for the empty-state layout, and a
                // non-empty one does the reverse.
                if (salesmanList.size() == 0) {
                    emptySalesmanLayout.setVisibility(View.VISIBLE);
                    salesmanLayout.setVisibility(View.GONE);
                    
                } else {
                    emptySalesmanLayout.setVisibility(View.GONE);
                    salesmanLayout.setVisibility(View.VISIBLE);
                }
                // Each count is placed before its label; an outcars value of 12, for example,
                // shows as "12 已售车辆".
                soldCountText.setText(dealerInfo.getOutcars() + " 已售车辆");
                inStockText.setText(dealerInfo.getIncars() + " 在售车辆");
                addressText.setText("地址: " + dealerInfo.getAddress());
                phoneText.setText("电话: " + dealerInfo.getPhone());
                companyText.setText(dealerInfo.getCompany());
                imageLoader.displayImage(dealerInfo.getLogo(), logoImage, imageOptions);
            }
        }
        loadingDialog.hide();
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
        View view = inflater.inflate(R.layout.dealer_index_fragment, container,
                false);
        // This is matched by the EventBus unregister call in onDestroyView(); keep the pair together.
        EventBus.getDefault().register(this);

        initViews(view);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DealerInfoActivity) { // 从商家主页展示
            isFromDealerInfo = true;
        } else if (activity instanceof DealerMainPageActivity){
        	mainPageActivity = (DealerMainPageActivity) activity;
        }
    }

    @Override
    public void onMessage(Message msg) {
        BaseRequest request = null;
        // msg.obj is cast to BaseRequest only when it isn't the no-network string, which a cast to
        // BaseRequest would reject.
        if (msg.obj != null && !msg.obj.equals("无网络连接")) {
            request = (BaseRequest) msg.obj;
        }

        // what 0 is handled as a failed request and what 1 as success; other codes change nothing,
        // so the loading dialog stays as it was.
        switch (msg.what) {
        case 0: // 请求失败
            ToastUtil.showToast(getActivity(), "您当前的网络不稳定，请重试");
            loadingDialog.hide();
            break;
        case 1:
            showDealerInfo(request);
            break;
        default:
            break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Syso.print("main_onresume");
        // Each onResume() call sends a new request and, on success, rebuilds both adapters from scratch.
        requestDealerInfo();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
        // The switch text and the logo both call refreshFooter on the main page host and do
        // nothing in dealer-info mode.
        case R.id.common_right_text:
        	if (!isFromDealerInfo) {
        		mainPageActivity.refreshFooter();
        	}
            break;
            
        case R.id.dealer_quick_menu_msg_layout:
            MyMsgActivity.start(getActivity());
            break;
            
        case R.id.dealer_index_shop_all_text:
            intent = new Intent(getActivity(), ShopAllTheCarActivity.class);
            startActivity(intent);
            break;
        case R.id.home_turn_head_image: 
        	if (!isFromDealerInfo) {
        		mainPageActivity.refreshFooter();
        	}
        	break;
        // InStoreCarActivity gets 1 for the on-sale count and 2 for the sold count, the same codes
        // the quick menu uses; both are off in dealer-info mode.
        case R.id.dealer_index_in_stock_text:
            if (!isFromDealerInfo) {
                InStoreCarActivity.start(getActivity(), 1);
            }
            
            break;
        case R.id.dealer_index_sold_text:
            if (!isFromDealerInfo) {
                InStoreCarActivity.start(getActivity(), 2);
            }
            break;
        
        default:
            break;
        }
    }
    
    /**
     * EventBus calls this on the main thread for each MsgEvent posted while the fragment is
     * registered, and event.read() picks which icon is set.
     */
    public void onEventMainThread(MsgEvent event) {
        if (event.read()) {
            msgIcon.setImageResource(R.drawable.dealer_quick_menu_msg_unread_icon);
        } else {
            msgIcon.setImageResource(R.drawable.dealer_quick_menu_msg_icon);
        }
    }
    
    @Override
    public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
        Syso.print("position:"  + position); 
        Syso.print("size:" +  carList.size());
        // position indexes carList directly, which holds because the list view's current adapter
        // was built from that same list.
        ReportsActivity.launch(getActivity(), carList.get(position).getId(), MainPageType.DEALER_MAIN);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // dismiss(), unlike the hide() calls elsewhere, releases the dialog's window as the view
        // goes away.
        loadingDialog.dismiss();
    }

}
