/*
 * Clicks each of MainPage's three buttons and checks that it starts the expected screen.
 */
package s.hd_live_wallpaper.love_couple_photo_collage;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import s.hd_live_wallpaper.love_couple_photo_collage.saved_images.New_Gallery;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

    @Test
    public void buttonsOpenTheirScreens() {
        MainPage page = Robolectric.buildActivity(MainPage.class).setup().get();
        int[] buttons = {R.id.frames, R.id.backgrounds, R.id.gallery};
        Class<?>[] screens = {Child_grid.class, Child_grid1.class, New_Gallery.class};
        for (int i = 0; i < buttons.length; i++) {
            // Each click queues one started intent, and getNextStartedActivity takes them off in
            // order, so checking right after every click pairs each button with its own screen.
            page.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
