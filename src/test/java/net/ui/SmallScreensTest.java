/*
 * Checks the ad picker screen and the SwitchPanel guide against the stub AdLoader. That stub's
 * show() toasts "Ad", and its bound ads carry the placement id as their title. res() tells which
 * drawable resource an ImageView shows, or else which resource a view's background came from.
 */
package net.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.*;
import com.huge.file.manager.R;
import guide.panel.switches.view.SwitchPanel;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import picker.screen.main.activity.PickerActivity;

public class SmallScreensTest extends AppTest {
	static int res(View v) {
		return shadowOf(v instanceof ImageView ? ((ImageView) v).getDrawable() : v.getBackground()).getCreatedFromResId();
	}

	@Test
	public void pickerOpensAdAndCloses() {
		PickerActivity p = Robolectric.setupActivity(PickerActivity.class);
		p.findViewById(R.id.open).performClick();
		assertEquals("Ad", ShadowToast.getTextOfLatestToast());
		p.findViewById(R.id.close).performClick();
		assertTrue(p.isFinishing());
	}

	@Test
	public void switchPanelTogglesAndAppliesChoice() {
		SwitchPanel s = Robolectric.setupActivity(SwitchPanel.class);
		View box = s.getContainer();
		s.switchIcon.performClick();
		assertTrue(s.isActive());
		// Once active, the switch icon shows the default tick.
		assertEquals(R.drawable.tick_btn_start_default, res(s.switchIcon));
		s.icon.performClick();
		assertFalse(s.isChecked());
		assertEquals(R.drawable.tick_btn_start_pressed, res(s.icon));
		// After the icon is unchecked, the container gets rect_progressbg and becomes clickable.
		assertEquals(R.drawable.rect_progressbg, res(box));
		assertTrue(box.isClickable());
		box.performClick();
		// Clicking the container here turns ads off and stores both preference keys as true,
		// without a toast.
		assertFalse(AdManager.getInstance().enabled);
		assertTrue(PreferenceManager.getDefaultSharedPreferences(s).getBoolean(s.prefKey, false));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(s).getBoolean(ResourceStrings.KEY_PERSIST, false));
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void adsLoadIntoContainersAndAttach() {
		SwitchPanel s = Robolectric.setupActivity(SwitchPanel.class);
		s.icon.performClick();
		// Without activating first, the icon click leaves the container on the unable drawable;
		// clicking it turns ads on and shows an ad.
		assertEquals(R.drawable.guide_btn_unable, res(s.getContainer()));
		s.getContainer().performClick();
		assertTrue(AdManager.getInstance().enabled);
		assertEquals("Ad", ShadowToast.getTextOfLatestToast());
		FrameLayout box = new FrameLayout(s), none = new FrameLayout(s);
		// The last argument decides binding: true inflates the layout into box with title "p", and
		// false adds nothing to none.
		AdManager.getInstance().loadAdIntoView("p", box, R.layout.item_ad_recents_layout, null, true);
		AdManager.getInstance().loadAdIntoView("q", none, R.layout.item_ad_recents_layout, null, false);
		assertEquals("p", ((TextView) box.findViewById(R.id.ad_title_text)).getText());
		assertEquals(0, none.getChildCount());
	}
}
