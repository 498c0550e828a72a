package picker.screen.main.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.huge.file.manager.R;

import net.ui.CloseClickListener;
import net.ui.OpenClickListener;

public class PickerActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker);
        findViewById(R.id.close).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.open).setOnClickListener(new OpenClickListener(this));
    }
}
