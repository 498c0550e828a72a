/*
 * An activity with a tick icon, a switch icon and a container, each wired to a toggle listener
 * that receives this activity. Those listeners can reach the checked and active flags, the
 * container and the shared ad manager through the public accessors. The flags are plain fields and
 * are not saved here.
 */
package guide.panel.switches.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.huge.file.manager.R;

import net.ui.AdManager;
import net.ui.ToggleSelectListener;
import net.ui.ToggleStartListener;
import net.ui.ToggleTickListener;

/**
 * A guide panel with a tick and a switch; its container applies the choice to the ad controller.
 */
public class SwitchPanel extends AppCompatActivity {
    public final String prefKey = "guide_switch";
    public ImageView icon;
    public ImageView switchIcon;
    private View container;
    private boolean checked;
    private boolean active;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_panel);
        container = findViewById(R.id.container);
        icon = findViewById(android.R.id.icon);
        switchIcon = findViewById(android.R.id.icon1);
        icon.setOnClickListener(new ToggleTickListener(this));
        switchIcon.setOnClickListener(new ToggleStartListener(this));
        container.setOnClickListener(new ToggleSelectListener(this));
        // setOnClickListener makes a view clickable, so this line must come after it; the
        // container stays unclickable until something enables it through getContainer.
        container.setClickable(false);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public AdManager getController() {
        // The singleton is looked up on each call rather than held in a field.
        return AdManager.getInstance();
    }

    public View getContainer() {
        return container;
    }
}
