package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.cx.yhxylahz.vivo.R;

import demo.protocol.ProtocolActivity;

/** Stand-in for the game's screen (the game is not part of this project); its button reopens the agreement. */
public class MainActivity extends Activity {

    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        PayConstants.enterGame = true;
        Button button = new Button(this);
        button.setText(R.string.protocol_title);
        button.setOnClickListener(v -> startActivity(new Intent(this, ProtocolActivity.class)));
        setContentView(button);
    }

    @Override
    protected void onDestroy() {
        PayConstants.enterGame = false;
        super.onDestroy();
    }
}
