/*
 * Screen for changing an evaluation. initData reads "belongid" and "clientid" from the intent into
 * a new EvaluateMessageEntity and looks up three star widgets with their score texts, three option
 * rows with their hook icons, a comment input and the submit and back controls. Each star widget
 * gets its own score listener, and the rows, submit and back share AlertEvaluateClickListener, all
 * built around this activity. The reply to a submission arrives in onMessage: what 0 shows a
 * network error, and what 1 goes to onEvaluateResult, which toasts success and finishes or toasts
 * failure and stays open.
 */
package com.symeto.tuzhong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseActivity;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.EvaluateMessageEntity;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.view.starscore.StarScore;

/**
 * 修改评价
 *
 */
public class AlertEvaluateActivity extends BaseActivity {

	private TextView submitText;                // 提交评价

	/**
	 * These fields have no private modifier, so other classes in this package, such as the
	 * listeners, can reach them directly.
	 */
	TextView firstScoreText;                        // 第一个评分
	TextView secondScoreText;                        // 第二个评分
	TextView thirdScoreText;                        // 第三个评分

	StarScore firstScore;                    // 第一个评分星级
	StarScore secondScore;                    // 第二个评分星级
	StarScore thirdScore;                    // 第三个评分星级

	EditText commentInput;                    // 评语

	private LinearLayout firstOptionLayout;    // 第一个评分选项
	private LinearLayout secondOptionLayout;    // 第二个评分选项
	private LinearLayout thirdOptionLayout;    // 第三个评分选项
	ImageView firstOptionIcon;                    // 第一个选项对号
	ImageView secondOptionIcon;                    // 第二个选项对号
	ImageView thirdOptionIcon;                    // 第三个选项对号

	/**
	 * Created in initData with the sale and client ids taken from the intent.
	 */
	EvaluateMessageEntity evaluateEntity;            // 评价信息实体

	String message = "";                            // 消息体

	private ImageView backButton;                    // 返回
	/**
	 * Same object as this, set in initData, for code that needs the Activity reference.
	 */
	Activity activity;
	
	/**
	 * 点击提交之后回发的处理
	 */
	private void onEvaluateResult(BaseRequest request) {
		if (request != null) {
			ResponseMessage resp = (ResponseMessage) request.getData();
			String result = "";
			if (resp != null) {
				// Only the exact string "true" means success; any other value, or a missing
				// response, shows the failure text.
				if (resp.getSucc().equals("true")) {
					result += "提交评价成功";
					finish();
				} else {
					result += "提交评价失败";
				}
			} else {
				result += "提交评价失败";
			}
			Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 初始化数据
	 */
	private void initData() {
		evaluateEntity = new EvaluateMessageEntity();
		activity = this;

		Intent intent = getIntent();
		// A missing extra reads as 0, so the entity then carries id 0.
		int saleid = intent.getIntExtra("belongid", 0);
		int clientid = intent.getIntExtra("clientid", 0);
		evaluateEntity.setSaleid(saleid);
		evaluateEntity.setClientid(clientid);

		backButton = (ImageView) findViewById(R.id.alert_evaluate_project_back_button);
		firstScore = (StarScore) findViewById(R.id.alert_first_score);
		secondScore = (StarScore) findViewById(R.id.alert_second_score);
		thirdScore = (StarScore) findViewById(R.id.alert_third_score);

		firstScoreText = (TextView) findViewById(R.id.alert_first_score_text);
		secondScoreText = (TextView) findViewById(R.id.alert_second_score_text);
		thirdScoreText = (TextView) findViewById(R.id.alert_third_score_text);

		submitText = (TextView) findViewById(R.id.alert_evaluates_submit_text);
		commentInput = (EditText) findViewById(R.id.alert_evaluate_comment_input);

		firstOptionLayout = (LinearLayout) findViewById(R.id.alert_evaluate_option1_layout);
		secondOptionLayout = (LinearLayout) findViewById(R.id.alert_evaluate_option2_layout);
		thirdOptionLayout = (LinearLayout) findViewById(R.id.alert_evaluate_option3_layout);

		firstOptionIcon = (ImageView) findViewById(R.id.alert_evaluate_option1_hook);
		secondOptionIcon = (ImageView) findViewById(R.id.alert_evaluate_option2_hook);
		thirdOptionIcon = (ImageView) findViewById(R.id.alert_evaluate_option3_hook);

		// 控件绑定事件
		submitText.setOnClickListener(new AlertEvaluateClickListener(this));
		firstOptionLayout.setOnClickListener(new AlertEvaluateClickListener(this));
		secondOptionLayout.setOnClickListener(new AlertEvaluateClickListener(this));
		thirdOptionLayout.setOnClickListener(new AlertEvaluateClickListener(this));
		backButton.setOnClickListener(new AlertEvaluateClickListener(this));
	}
	
	/**
	 * 初始化评分监听器
	 * 
	 */
	public void initScoreListeners() {
		// The three stars use three different listener classes.
		firstScore.setOnScoreChangeListener(new AlertScoreListener(this));
		secondScore.setOnScoreChangeListener(new ProfessionalScoreListener(this));
		thirdScore.setOnScoreChangeListener(new WorkpieceScoreListener(this));
	}
	
	@Override
	public void onMessage(Message msg) {
		BaseRequest request = null;
		if (msg.obj != null) {
			request = (BaseRequest) msg.obj;
		}

		switch (msg.what) {
		case 0:
			Toast.makeText(this, "您当前的网络不稳定，请重试", Toast.LENGTH_LONG)
					.show();
			break;
		case 1:
			onEvaluateResult(request);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_alert_evaluate);
		initData();
		// Must follow initData, because it needs the StarScore views found there.
		initScoreListeners();
	}
}
