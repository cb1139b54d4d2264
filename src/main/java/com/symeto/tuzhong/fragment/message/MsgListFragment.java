/*
 * Shows a paged message list of one type with pull-to-refresh: pulling down reloads page 1 and
 * pulling up loads the next page. loadState works as a one-request lock. Pulls send only while it
 * is FREE, and each reply or failure goes through onMessage, which applies the page by state and
 * sets it back to FREE. EventBus read events mark the matching item read, and a tap opens
 * MsgDetails.
 */
package com.symeto.tuzhong.fragment.message;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import de.greenrobot.event.EventBus;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.adapter.MessageListAdapter;
import com.symeto.tuzhong.activity.MsgDetails;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.request.MsgListRequest;
import com.symeto.tuzhong.entity.MsgListMessage;
import com.symeto.tuzhong.entity.MsgListMessage.Msg;
import com.symeto.tuzhong.fragment.mileage.LoadState;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.Syso;
import com.symeto.tuzhong.util.ToastUtil;

import java.util.List;

public class MsgListFragment extends BaseFragment implements
		AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView> {

	private PullToRefreshListView listView;

	/**
	 * INITING for the first load, REFERSHING or LOADINGMORE while a pull waits, and FREE when no
	 * request is out.
	 */
	private LoadState loadState = LoadState.INITING;

	private MessageListAdapter adapter;
	private List<Msg> messages;
	/**
	 * Last page number asked for: reset to 1 by showMessages, raised before each load-more and
	 * lowered again if that load fails.
	 */
	private int pageIndex;

	private Dialog loadingDialog;
	private String msgType;

	/**
	 * CHAGNE maps to "1" and SYS to "2"; the string is kept in the arguments for onCreateView.
	 */
	public MsgListFragment(MsgListType msgListType) {
		switch (msgListType) {
		case CHAGNE:
			msgType = "1";
			break;
		case SYS:
			msgType = "2";
			break;
		default:
			break;
		}
		Bundle args = new Bundle();
		args.putString("msgType", msgType);
		setArguments(args);
	}

	/** For the framework, which recreates the fragment from its arguments. */
	public MsgListFragment() {
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * Registers for MsgReadEvent; onDestroyView unregisters. The first load always asks for page "1",
	 * also when the view is made again, so its reply fills the new list.
	 */
	private void initData() {
		EventBus.getDefault().register(this);
		loadState = LoadState.INITING;
		loadingDialog.show();
		RequestDispatcher.send(new MsgListRequest("1", msgType), handler);
		listView.setOnItemClickListener(this);
	}

	private void initViews(View v) {
		loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "");
		listView = (PullToRefreshListView) v
				.findViewById(R.id.fragment_message_listView);
		listView.setOnRefreshListener(this);

		// The empty layout shows while the adapter has no rows.
		View emptyView = LayoutInflater.from(getActivity()).inflate(
				R.layout.empty_list, null);
		listView.setEmptyView(emptyView);
	}

	/**
	 * Replies for other request types are ignored and leave loadState unchanged.
	 */
	private void handleResponse(BaseRequest request) {
		if (request instanceof MsgListRequest) {
			if (request.getData() != null) {
				MsgListMessage result = (MsgListMessage) request.getData();
				switch (loadState) {
				case INITING:
					showMessages(result);
					loadingDialog.dismiss();
					break;
				case LOADINGMORE:
					messages.addAll(result.getList());
					adapter.notifyDataSetChanged();
					listView.onRefreshComplete();
					// A page shorter than pagesize is the last one, so pulling up is turned off;
					// with pagesize 10 and 4 new items, only pull-down stays.
					if (result.getList().size() < result.getPagesize()) {
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
					break;
				case REFERSHING:
					showMessages(result);
					listView.onRefreshComplete();
					break;
				default:
					break;
				}
			} else {
				endFailedLoad();
			}
			loadState = LoadState.FREE;
		}
	}

	/**
	 * Replaces the list and adapter instead of appending; the first load and refresh both use it,
	 * and the page counter restarts at 1.
	 */
	private void showMessages(MsgListMessage result) {
		messages = result.getList();
		adapter = new MessageListAdapter(getActivity(), messages);
		listView.setAdapter(adapter);
		pageIndex = 1;
		if (result.getList().size() < result.getPagesize()) {
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			listView.setMode(PullToRefreshBase.Mode.BOTH);
		}
	}

	public void stopRefresh() {
		listView.setRefreshing();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		msgType = getArguments().getString("msgType");
		View v = inflater.inflate(R.layout.fragment_msg_list, container, false);
		initViews(v);
		initData();
		return v;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Syso.print("MsgListFg:onActivityResult");
	}

	/**
	 * A failed or empty load: the dialog and the pull end, and a load-more gives back the page it
	 * asked for, so the next pull asks for it again.
	 */
	private void endFailedLoad() {
		loadingDialog.dismiss();
		listView.onRefreshComplete();
		if (loadState == LoadState.LOADINGMORE) {
			pageIndex--;
		}
	}

	@Override
	public void onMessage(Message msg) {
		BaseRequest request = null;
		// When obj is the no-network string it is not cast, so request stays null and what 1 then
		// does nothing.
		if (msg.obj != null && !msg.obj.equals("无网络连接")) {
			request = (BaseRequest) msg.obj;
		}
		switch (msg.what) {
		case 0:
			ToastUtil.showToast(getActivity(),
					"您当前的网络不稳定，请重试");
			endFailedLoad();
			// Back to FREE so the next pull can send again.
			loadState = LoadState.FREE;
			break;

		case 1:
			handleResponse(request);
			break;

		default:
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		Syso.print("onRefresh");
		// Ignored while another load is out, so a refresh and a load-more never run together.
		if (loadState == LoadState.FREE) {
			loadState = LoadState.REFERSHING;
			RequestDispatcher.send(new MsgListRequest("1", msgType), handler);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		Syso.print("onLoadMore");
		if (loadState == LoadState.FREE) {
			loadState = LoadState.LOADINGMORE;
			// Pre-increment: after page 1, the first pull-up asks for "2".
			RequestDispatcher.send(new MsgListRequest((++pageIndex) + "",
					msgType), handler);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * EventBus calls this on the main thread for each MsgReadEvent. The first message whose id
	 * matches is set to read (1) and the list is redrawn.
	 */
	public void onEventMainThread(MsgReadEvent event) {
		for (Msg msg : messages) {
			if (msg.getId() == event.getMessageId()) {
				msg.setIsread(1);
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Syso.print("position:" + position);
		Syso.print("size:" + messages.size());
		// Subtracting one from the click position gives the index into messages, so a tap at
		// position 1 opens messages.get(0).
		MsgDetails.start(getActivity(), messages.get(position - 1));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the register in initData, which runs on every onCreateView, so a view made
		// again registers only once.
		EventBus.getDefault().unregister(this);
	}

}
