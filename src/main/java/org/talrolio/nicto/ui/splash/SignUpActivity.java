/*
 * Sign-up form that completes a social login. It reads the login type, id, email, name, photo and
 * gender from intent extras and asks only for what is missing, which may be a gender, a nickname
 * or both. It then sends everything to SplashViewModel.signUpToServer. The register button stays
 * disabled until a gender box is checked and, when no name arrived, the nickname field holds text.
 * A true sign-up event logs two Adbrix events and finishes with RESULT_OK, and onClose finishes
 * with RESULT_CANCELED. onCreate sets mainView on the binding before reading extras, because later
 * steps rely on that binding.
 */
package org.talrolio.nicto.ui.splash;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.igaworks.adbrix.IgawAdbrix;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.talrolio.nicto.R;
import org.talrolio.nicto.databinding.ActivitySignupBinding;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.location.AppPreferences;
import org.talrolio.nicto.nation.ActivityUtilsKt;
import org.talrolio.nicto.nation.UiMessagesKt;

public final class SignUpActivity extends AppCompatActivity {
    /**
     * Stays -1 when the intent carries no nLoginType, and is passed on unchanged to
     * signUpToServer.
     */
    private int loginType = -1;
    private String socialId = "";
    private String email = "";
    private String name = "";
    private String photoUrl = "";
    // -1: not chosen yet, 0: male, 1: female
    private int gender = -1;
    private final Lazy<ActivitySignupBinding> binding =
            LazyKt.lazy(() -> DataBindingUtil.setContentView(this, R.layout.activity_signup));

    private ActivitySignupBinding getDataBinding() {
        return binding.getValue();
    }

    private void readIntentExtras() {
        loginType = getIntent().getIntExtra("nLoginType", -1);
        String id = getIntent().getStringExtra("strId");
        // Missing string extras become empty strings, so the later isEmpty checks on name need no
        // null test.
        socialId = id == null ? "" : id;
        String mail = getIntent().getStringExtra("strEmail");
        email = mail == null ? "" : mail;
        String userName = getIntent().getStringExtra("strName");
        name = userName == null ? "" : userName;
        String photo = getIntent().getStringExtra("strPhoto");
        photoUrl = photo == null ? "" : photo;
        gender = getIntent().getIntExtra("nGender", -1);

        // A refused sign-up (a taken nickname, say) shows the server's message; the form stays.
        UiMessagesKt.setupStrToast(this, this, obtainViewModel().getToastStrMessage(), Toast.LENGTH_SHORT);

        // The observer is tied to this activity's lifecycle, and a false or null value leaves the
        // form open.
        obtainViewModel().getSignUpEvent().observe(this, signedUp -> {
            if (Boolean.TRUE.equals(signedUp)) {
                // Adbrix, for SignUp
                IgawAdbrix.firstTimeExperience("signup");

                // Adbrix, for Retention
                IgawAdbrix.retention("signup");

                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    private void setupViews() {
        // A section is shown only for data the intent lacked: gender -1 shows the gender choice,
        // and an empty name shows the nickname field.
        getDataBinding().clGenderSection.setVisibility(gender == -1 ? View.VISIBLE : View.GONE);
        getDataBinding().clNicknameSection.setVisibility(name.isEmpty() ? View.VISIBLE : View.GONE);

        // Pre-checking the box for a known gender lets checkRegisterButton pass its gender test,
        // because that test reads only the checkboxes, even while the section is hidden.
        getDataBinding().cbFemale.setChecked(gender == 1);
        getDataBinding().cbMale.setChecked(gender == 0);

        getDataBinding().etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkRegisterButton();
            }
        });

        // This is the starting state, enabled only when both gender and name came from the intent.
        // After that, checkRegisterButton updates the button as the user types or picks a gender.
        getDataBinding().tvRegister.setEnabled(gender != -1 && !name.isEmpty());

        getDataBinding().rgGender.setOnCheckedChangeListener((group, checkedId) -> checkRegisterButton());
    }

    /**
     * Recomputes the button from the current widgets. For example, an empty intent name, a field
     * holding text and male checked gives enabled, and clearing the field turns it off again.
     */
    public final void checkRegisterButton() {
        boolean bEnabled = true;
        if (name.isEmpty()) {
            if (TextUtils.isEmpty(getDataBinding().etName.getText()))
                bEnabled = false;
        }
        if (!getDataBinding().cbMale.isChecked() && !getDataBinding().cbFemale.isChecked()) {
            bEnabled = false;
        }
        getDataBinding().tvRegister.setEnabled(bEnabled);
    }

    /**
     * Obtains the SplashViewModel for this activity.
     */
    public final SplashViewModel obtainViewModel() {
        return ActivityUtilsKt.obtainViewModel(this, SplashViewModel.class);
    }

    public final void onClose() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDataBinding().setMainView(this);
        readIntentExtras();
        setupViews();
    }

    public final void onConfirmSignUp() {
        // A known gender is sent unchanged; otherwise male checked gives 0 and any other state
        // gives 1. Any other state means female, since the button is enabled only when a box is
        // checked.
        int sendGender = gender == -1 ? (getDataBinding().cbMale.isChecked() ? 0 : 1) : gender;
        // Without a name from the intent, each tap sends what the nickname field holds now.
        String nickname = name.isEmpty() ? getDataBinding().etName.getText().toString() : name;
        // The FCM id and the referrer user and type are read at tap time and sent with the form
        // data.
        obtainViewModel().signUpToServer(
                loginType,
                socialId,
                email,
                nickname,
                photoUrl,
                sendGender,
                AppPreferences.Companion.getFcmId(this),
                CurrentUser.INSTANCE.getRefererUser(this),
                CurrentUser.INSTANCE.getRefererType(this));
    }
}
