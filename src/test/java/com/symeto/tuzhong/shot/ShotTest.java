package com.symeto.tuzhong.shot;

import static com.symeto.tuzhong.Drive.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.*;

import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShotTest {
	@Before
	public void setUp() { fresh(); }

	static void shot(View v, String name) throws Exception {
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		try (FileOutputStream o = new FileOutputStream("/tmp/shot_" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
	}

	@Test
	public void shots() throws Exception {
		HomeMainActivity home = login(CERTIFIED, HomeMainActivity.class);
		tap(home, "我的"); settle(500);
		shot(home.getWindow().getDecorView(), "centre");
		tap(home, "卖车"); settle(1500);
		shot(home.getWindow().getDecorView(), "sell");
		tap(home, R.id.icon_appointment_sale);
		shot(dialog().getWindow().getDecorView(), "selldialog");
		dialog().dismiss();
		tap(home, "我的");
		press(home, "我的资料");
		MessageManangerActivity p = follow(MessageManangerActivity.class); settle(1500);
		shot(p.getWindow().getDecorView(), "profile");
		press(home, "交易记录");
		DealManangerActivity d = follow(DealManangerActivity.class); settle(1500);
		tap(d, "我卖的车"); settle(1500);
		shot(d.getWindow().getDecorView(), "deal");
		press(home, "预约看车");
		AppointRecordActivity a = follow(AppointRecordActivity.class); settle(1500);
		shot(a.getWindow().getDecorView(), "appoint");
		tap(a, "查看评价");
		CustomerEvaluationActivity c = follow(CustomerEvaluationActivity.class); settle(1500);
		shot(c.getWindow().getDecorView(), "ratings");
		press(home, "途众里程");
		TuZhongMileage m = follow(TuZhongMileage.class); settle(1500);
		shot(m.getWindow().getDecorView(), "miles");
		tap(home, R.id.messageIcon);
		MyMsgActivity mm = follow(MyMsgActivity.class); settle(1500);
		tap(mm, "系统消息"); settle(1000);
		shot(mm.getWindow().getDecorView(), "msgs");
	}

	@Test
	public void shots2() throws Exception {
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		ReportsActivity.launch(home, 102, MainPageType.PERSONAL_MAIN);
		ReportsActivity r = follow(ReportsActivity.class); settle(1500);
		shot(r.getWindow().getDecorView(), "car");
		tap(r, "预约看车");
		shot(dialog().getWindow().getDecorView(), "verify");
		tap(home, "我的"); settle(300);
		press(home, "普通会员，申请认证");
		UpToVIPActivity v = follow(UpToVIPActivity.class); settle(300);
		shot(v.getWindow().getDecorView(), "vip");
		tap(v, "我想买车"); settle(300);
		shot(v.getWindow().getDecorView(), "vip2");
		press(home, "预约看车");
		AppointRecordActivity a = follow(AppointRecordActivity.class); settle(1500);
		tap(a, "立即评价");
		AlertEvaluateActivity e = follow(AlertEvaluateActivity.class); settle(300);
		shot(e.getWindow().getDecorView(), "eval");
		press(home, "我的收藏");
		CollectionActivity c = follow(CollectionActivity.class); settle(1500);
		shot(c.getWindow().getDecorView(), "favs");
		DealerMainPageActivity d = login(DEALER, DealerMainPageActivity.class);
		CollectionActivity.start(d);
		CollectionActivity c2 = follow(CollectionActivity.class); settle(2500);
		shot(c2.getWindow().getDecorView(), "favs2");
	}
}
