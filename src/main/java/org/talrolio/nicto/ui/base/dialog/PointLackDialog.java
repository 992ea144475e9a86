/*
 * Dialog shown when the user lacks points, stating how many points the chosen action needs and
 * offering a way to the shop. Factory.newInstance sets the action type and the listener,
 * onCreateView inflates the data-bound layout and fills in the text for that type, and onStart
 * widens the window and centres it on a transparent background. onOk calls the listener, if there
 * is one, and then dismisses; onCancel only dismisses.
 */
package org.talrolio.nicto.ui.base.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import java.text.NumberFormat;
import java.util.HashMap;

import org.talrolio.nicto.R;
import org.talrolio.nicto.databinding.PointLackPopupBinding;
import org.talrolio.nicto.model.ServerConfig;

/*
* 사용자포인트가 부족한 경우 보여지는 대화창이다.
 */
public final class PointLackDialog extends DialogFragment {
    /**
     * Action types passed to newInstance; updatePointText chooses the description and the point
     * amount by these values.
     */
    public static final int FAV_GENDER_POINT_NEED = 0;
    public static final int SEND_MESSAGE_POINT_NEED = 1; // 메시지 보낸다.
    public static final int VIDEO_CALL_POINT_NEED = 2; // 영상 통화

    /**
     * Shared factory instance, reached as PointLackDialog.Companion.newInstance.
     */
    public static final Factory Companion = new Factory();

    /**
     * Set only by the factory and may be null, in which case onOk just dismisses.
     */
    private OnShopListener listener;
    /**
     * Defaults to 0, the favourite-gender case, when the factory did not set it.
     */
    private int type;
    private PointLackPopupBinding dataBinding;
    private HashMap<Integer, View> viewCache;

    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View v = viewCache.get(id);
        if (v == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            v = root.findViewById(id);
            viewCache.put(id, v);
        }
        return v;
    }

    public final void onCancel() {
        dismiss();
    }

    public final void onOk() {
        if (listener != null) {
            listener.onShowShop();
        }
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before any content is added to the window, which happens only after
        // onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        PointLackPopupBinding binding = DataBindingUtil.inflate(inflater, R.layout.popup_point_lack, container, false);
        binding.setMainView(this);
        // Kept so that updatePointText can reach tvDesc and tvPoint.
        dataBinding = binding;
        updatePointText();
        return dataBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) return;
        Window window = getDialog().getWindow();
        // A missing window leaves the size unchanged; gravity and background are then skipped by
        // their own null checks.
        WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        Window gravityWindow = getDialog().getWindow();
        if (gravityWindow != null) {
            gravityWindow.setGravity(Gravity.CENTER);
        }

        Window backgroundWindow = getDialog().getWindow();
        if (backgroundWindow != null) {
            backgroundWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void updatePointText() {
        switch (type) {
            case FAV_GENDER_POINT_NEED:
                dataBinding.tvDesc.setText(getResources().getString(R.string.point_lack_fave_gender_desc));
                // Amounts are formatted with the default locale's grouping, so 1200 shows as 1,200
                // in an English locale.
                dataBinding.tvPoint.setText(NumberFormat.getInstance().format(Integer.valueOf(ServerConfig.INSTANCE.getPointSex())));
                break;
            case SEND_MESSAGE_POINT_NEED:
                dataBinding.tvDesc.setText(getResources().getString(R.string.point_lack_chat_desc));
                dataBinding.tvPoint.setText(NumberFormat.getInstance().format(Integer.valueOf(ServerConfig.INSTANCE.getPointMsg())));
                break;
            case VIDEO_CALL_POINT_NEED:
                dataBinding.tvDesc.setText(getResources().getString(R.string.point_lack_video_desc));
                // The video call case shows twice getPointChatMinus; with 300 there, tvPoint reads
                // 600.
                dataBinding.tvPoint.setText(NumberFormat.getInstance().format(Integer.valueOf(ServerConfig.INSTANCE.getPointChatMinus() * 2)));
                break;
            // An unknown type leaves both text views as the layout defines them.
            default:
                break;
        }
    }

    public interface OnShopListener {
        void onShowShop();
    }

    /*
     * 생성기
     */
    public static final class Factory {

        private Factory() {}

        /**
         * Only builds the dialog; showing it is left to the caller.
         */
        public final PointLackDialog newInstance(int type, OnShopListener listener) {
            PointLackDialog f = new PointLackDialog();
            f.listener = listener;
            f.type = type;
            return f;
        }
    }

}
