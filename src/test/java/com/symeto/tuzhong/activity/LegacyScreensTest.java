/*
 * Starts each legacy activity directly by an explicit intent, checking that it is declared, shows
 * its layout and stays open. A second test walks the links, photo options and page tabs inside a
 * few of them. The start helper builds the intent and passes it to open from Drive.
 */
package com.symeto.tuzhong.activity;

import static com.symeto.tuzhong.Drive.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.picwall.Main2Activity;
import com.symeto.tuzhong.picwall.PictureWallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The legacy screens nothing opens: declared, and each opens with its layout when started. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {
	@Before
	public void setUp() {
		fresh();
	}

	@SuppressWarnings("unchecked")
	private static <A extends Activity> A start(Class<?> type) {
		// The unchecked cast lets a caller choose the activity type it gets back.
		return open((Class<A>) type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	@Test
	public void eachLegacyScreenIsDeclaredAndOpensWithItsLayout() throws Exception {
		login(PERSONAL, HomeMainActivity.class);
		// a view of each screen's layout; 0: a layout with nothing in it; -1: no layout at all
		Object[][] screens = { { AddCarActivity.class, R.id.add_car_menu_procedure_message },
				{ Base_MessageActivity.class, R.id.base_message_seventh_row },
				{ ProceduresMessageActivity.class, R.id.toggle_fifth },
				{ InnerConfigActivity.class, R.id.twelve_toggle_twelve },
				{ OuterConfigActivity.class, R.id.eight_toggle_8 },
				{ MainActivity.class, 0 }, { Car_PicActivity.class, 0 }, { SellPersonManagerActivity.class, 0 },
				{ ShopAllUserActivity.class, 0 }, { MyCollectActivity.class, R.id.my_collect_container },
				{ Main2Activity.class, -1 } };
		for (Object[] screen : screens) {
			Class<?> type = (Class<?>) screen[0];
			int id = (Integer) screen[1];
			// getActivityInfo throws NameNotFoundException for an activity missing from the
			// manifest, so this line alone fails the test for an undeclared screen.
			RuntimeEnvironment.getApplication().getPackageManager()
					.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), type), 0);
			Activity activity = start(type);
			settle(100);
			ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
			// A positive id must be on screen; 0 expects the content's first child to be an empty
			// LinearLayout; -1 expects the content to have no children.
			if (id > 0) {
				assertTrue(type.getSimpleName(), activity.findViewById(id).isShown());
			} else if (id == 0) {
				assertTrue(type.getSimpleName(), content.getChildAt(0) instanceof LinearLayout);
				assertEquals(0, ((ViewGroup) content.getChildAt(0)).getChildCount());
			} else {
				assertEquals(0, content.getChildCount());
			}
			assertFalse(type.getSimpleName(), activity.isFinishing());
		}
	}

	@Test
	public void theLegacyScreensLeadToEachOtherAndTurnTheirPages() {
		AddCarActivity add = start(AddCarActivity.class);
		press(add, "汽车基本信息");
		// Only the started intents' classes are checked; those screens are not opened here.
		assertEquals(Base_MessageActivity.class.getName(), nextIntent().getComponent().getClassName());
		press(add, "法拍信息");
		assertEquals(ProceduresMessageActivity.class.getName(), nextIntent().getComponent().getClassName());

		ProceduresMessageActivity procedures = start(ProceduresMessageActivity.class);
		assertFalse(procedures.findViewById(R.id.pick_photo_layout).isShown());
		tap(procedures, R.id.photo_image);
		// The photo choices stay hidden until the photo image is tapped.
		assertTrue(procedures.findViewById(R.id.pick_photo_layout).isShown());
		// With external storage reported as removed, taking a photo only toasts.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		press(procedures, "拍照");
		assertEquals("sd卡不可用", ShadowToast.getTextOfLatestToast());
		press(procedures, "从相册选择");
		answer(procedures, PictureWallActivity.class, Activity.RESULT_CANCELED, null); // backed out of the wall
		assertFalse(procedures.isFinishing());

		InnerConfigActivity inner = start(InnerConfigActivity.class);
		ViewPager innerPages = (ViewPager) inner.findViewById(R.id.guide_viewpager);
		press(inner, "配置4");
		// 配置4 is the fourth tab, so the pager's zero-based current item is 3.
		assertEquals(3, innerPages.getCurrentItem());
		// The page's views are created after the switch, so the test waits for one of them before
		// checking the tab background.
		until(() -> inner.findViewById(R.id.toggleButton7) != null);
		assertEquals(R.drawable.segmented_control_sel,
				shadowOf(inner.findViewById(R.id.inner_config_tab3).getBackground()).getCreatedFromResId());
		press(inner, "返回");
		assertTrue(inner.isFinishing());

		OuterConfigActivity outer = start(OuterConfigActivity.class);
		ViewPager outerPages = (ViewPager) outer.findViewById(R.id.vPager);
		// Setting page 2 directly must still mark tab2 as selected and leave tab0 with the plain
		// background.
		outerPages.setCurrentItem(2);
		until(() -> outer.findViewById(R.id.picker_four) != null);
		assertEquals(R.drawable.sel_tab_bg, shadowOf(outer.findViewById(R.id.tab2).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.tab_bg, shadowOf(outer.findViewById(R.id.tab0).getBackground()).getCreatedFromResId());
	}
}
