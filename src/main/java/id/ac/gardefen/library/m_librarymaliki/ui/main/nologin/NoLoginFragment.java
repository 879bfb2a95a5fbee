/*
 * Shows a placeholder screen for users who are not logged in: a button that starts LoginActivity
 * and an image loaded through Picasso from a bundled drawable. The layout is inflated with
 * attachToRoot false because the fragment's root view is attached by its host.
 */
package id.ac.gardefen.library.m_librarymaliki.ui.main.nologin;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import id.ac.gardefen.library.m_librarymaliki.R;
import id.ac.gardefen.library.m_librarymaliki.ui.login.LoginActivity;

public class NoLoginFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_no_login, container, false);
        view.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext() is the host activity here, so login opens as a new activity above
                // it.
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            }
        });
        ImageView imgNoLogin = view.findViewById(R.id.img_nologin);
        Picasso.with(getContext()).load(R.drawable.nologin).into(imgNoLogin);
        return view;
    }
}
