/*
 * Shows an email field with back and confirm buttons, and both buttons share one
 * GetPswClickListener. A GetPswHandler is registered with GameServerClient from onCreate until
 * onDestroy. The static activity field holds the most recently created instance.
 */
package com.mirorix.dyyule.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.server.GameServerClient;

public class GetPswActivity extends Activity {
    EditText emailEdit;
    static Activity activity;
    Context context;
    Handler handler = new GetPswHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        activity=this;
        setContentView(R.layout.activity_getpsw);
        ((Button) findViewById(R.id.btn_back)).setOnClickListener(clickListener);
        ((Button) findViewById(R.id.confirmbtn)).setOnClickListener(clickListener);
        emailEdit = (EditText) findViewById(R.id.email);

        GameServerClient.registerHandler(handler);
    }

    @Override
    protected void onDestroy() {
        GameServerClient.unregisterHandler(handler);
        super.onDestroy();
    }

    /**
     * Field initialisers run when the object is constructed, before onCreate, so this listener
     * already exists when onCreate attaches it to both buttons.
     */
    private View.OnClickListener clickListener=new GetPswClickListener(this);


}
