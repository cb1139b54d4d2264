package com.symeto.tuzhong.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.symeto.tuzhong.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The app's own DatabaseHelper keeps the logged-in user in SQLite through FinalDb, the way
 * LoginActivity stores and reloads it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DatabaseHelperTest {

	@Test
	public void savesAndReadsBackUserInfo() {
		UserdCarApp app = (UserdCarApp) RuntimeEnvironment.getApplication();
		DatabaseHelper helper = new DatabaseHelper(app);

		UserInfo user = new UserInfo();
		user.setMobilephone("13800138000");
		user.setPassword("secret");
		user.setName("张三");
		user.setIsdealer(2);
		user.setCityid(110100);
		user.setDealerid("77");
		helper.deleteAllOf(UserInfo.class);
		helper.saveObject(user);

		List<UserInfo> users = helper.findAllOf(UserInfo.class);
		assertEquals(1, users.size());
		UserInfo read = users.get(0);
		assertNotSame(user, read);
		assertEquals("13800138000", read.getMobilephone());
		assertEquals("secret", read.getPassword());
		assertEquals("张三", read.getName());
		assertEquals(2, read.getIsdealer());
		assertEquals(110100, read.getCityid());
		assertEquals("77", read.getDealerid());
		// Fields never set keep their values through the database: "" stays "", null stays null.
		assertEquals("", read.getEmail());
		assertEquals(null, read.getUserid());

		// A second helper on the same app sees the same row; deleteAllOf empties the table.
		DatabaseHelper other = new DatabaseHelper(app);
		assertEquals(1, other.findAllOf(UserInfo.class).size());
		other.deleteAllOf(UserInfo.class);
		assertTrue(helper.findAllOf(UserInfo.class).isEmpty());
	}
}
