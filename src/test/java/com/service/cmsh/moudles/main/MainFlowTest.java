package com.service.cmsh.moudles.main;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.service.cmsh.R;
import com.service.cmsh.StubTest;
import com.service.cmsh.moudles.me.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainFlowTest extends StubTest {

    @Test
    public void loginFillsTheGridWithBadges() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edt_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> login.isFinishing());
        MainActivity main = next(login, MainActivity.class);
        waitUntil(() -> shown(main, R.id.text_Grid1) && text(main, R.id.text_arlramNum1).length() > 0);
        assertEquals("报装工单", text(main, R.id.text_Grid1));
    }
}
