// Stand-in for RxPermissions (not served): only what the app calls.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

/** Asks for permissions through a fragment and emits the outcome. */
public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private final Fragment fragment;

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Emits one Permission for all of them: granted if all are, with a rationale if any denied one asks for it. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.defer(() -> {
            // With no permissions given, this emits one granted Permission; the library rejects an
            // empty list with an error.
            boolean granted = true;
            for (String permission : permissions) {
                granted &= ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) return Observable.just(new Permission(TextUtils.join(", ", permissions), true, false));
            // When any permission is missing, the whole list is requested again, whereas the
            // library asks only for the ones not yet granted; the combined outcome emitted is the
            // same.
            RequestFragment request = new RequestFragment();
            Bundle args = new Bundle();
            args.putStringArray(TAG, permissions);
            request.setArguments(args);
            fragment.getChildFragmentManager().beginTransaction().add(request, TAG).commitNow();
            return request.result;
        });
    }

    /** A fragment without view that asks the system once and then removes itself. */
    public static class RequestFragment extends Fragment {

        final AsyncSubject<Permission> result = AsyncSubject.create();
        private final ActivityResultLauncher<String[]> launcher =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) launcher.launch(requireArguments().getStringArray(TAG));
        }

        private void onResult(Map<String, Boolean> grants) {
            String[] permissions = requireArguments().getStringArray(TAG);
            boolean granted = true;
            boolean rationale = false;
            for (String permission : permissions) {
                boolean ok = Boolean.TRUE.equals(grants.get(permission));
                granted &= ok;
                rationale |= !ok && shouldShowRequestPermissionRationale(permission);
            }
            result.onNext(new Permission(TextUtils.join(", ", permissions), granted, rationale));
            result.onComplete();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
