package net.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.huge.file.manager.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.ui.main.BrowserActivity;

public class HomeTest extends AppTest {
    @Test
    public void launcherListsStoragesAndFolders() {
        folder("DCIM/Camera");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 6);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(android.R.id.text1);
            rows.append(text == null ? "[header]" : text.getText()).append('\n');
        }
        System.out.println(rows);
        assertTrue(rows.toString().contains("USB storage"));
    }
}
