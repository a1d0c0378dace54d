/*
 * Sets up the main screen: a toolbar and bottom navigation tied to one navigation graph, ad
 * initialisation, Firebase Remote Config loading, and a runtime request for storage write access.
 * Remote Config values drive an optional snackbar notice, an optional info dialog and the links
 * opened from the options menu. A granted permission gets a toast, and a refusal opens
 * PermissionDialog. The string "null" in a Remote Config value is the marker that turns the
 * related notice off.
 */
package com.altevia.savetik.nowatermark;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import app.download.dialog.InfoDialog;
import app.download.dialog.PermissionDialog;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashSet;
import java.util.Set;

public class HomeActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate and read again in onOptionsItemSelected, so menu clicks use the same
     * singleton that was configured at startup.
     */
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Matches the answer in onRequestPermissionsResult to the request made in onCreate; results
     * carrying any other code are ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);
        // Starts ad SDK initialisation; the completion callback is empty, so nothing here waits
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        // Must come before the getSupportActionBar calls and setupActionBarWithNavController,
        // which need the toolbar installed as the action bar. The built-in title is hidden and
        // custom views are enabled so the toolbar's own view shows instead.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        BottomNavigationView navView = findViewById(R.id.nav_view);
// Passing each menu ID as a set of Ids because each
// menu should be considered as top level destinations.
        int[] mTopLevelDestinations = {
                R.id.navigation_home,
                R.id.navigation_dashboard,
                R.id.navigation_notifications};
        Set<Integer> topLevelDestinations = new HashSet<>();
        for (int resId : mTopLevelDestinations) {
            topLevelDestinations.add(resId);
        }
        // With these three ids as top-level destinations, the action bar shows no Up arrow on any
        // of them.
        AppBarConfiguration appBarConfiguration=new AppBarConfiguration.Builder(topLevelDestinations).build();
        NavController navController= Navigation.findNavController(this, R.id.nav_host_fragment);
        // Keeps the action bar title in step with the current destination, and makes taps on the
        // bottom bar navigate between the three destinations.
        NavigationUI.setupActionBarWithNavController(this,navController,appBarConfiguration);
        NavigationUI.setupWithNavController(navView,navController);


        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config);
        // fetch(0) asks for fresh values with no cache age limit but does not activate them, while
        // fetchAndActivate below uses the configured minimum interval and activates what it gets.
        remoteConfig.fetch(0);
        // The listener is bound to this activity, so it is dropped if the activity stops before
        // the task ends.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                // On failure only a toast appears; the previously active or default values stay in
                // use.
                if (task.isSuccessful()) {
                    task.getResult().booleanValue();
                }
                else {
                    Toast.makeText(HomeActivity.this, "Something went wrong. Update your app or contact us",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Below API 23 this permission is granted at install time, so no runtime request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // If do not grant write external storage permission.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request permission from the user
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSION_REQUEST_CODE);
            }
        }
        //showing in app snackbar notification
        String snack_text= remoteConfig.getString("notification_snack");
        // The snackbar and dialog values are read right after the fetches start, so they come from
        // whatever values are active now, not from this launch's fetch. LENGTH_INDEFINITE keeps
        // the notice up until it is dismissed, and the anchor places it above the bottom bar.
        if(!snack_text.equals("null")){
            Snackbar.make(findViewById(R.id.container),
                    snack_text, Snackbar.LENGTH_INDEFINITE)
                    .setAnchorView(navView)
                    .show();
        }

    String infoText = remoteConfig.getString("info_box");
    // The same "null" marker suppresses the info dialog. A recreated activity gets the old dialog
    // back from the fragment manager.
    if(!infoText.equals("null") && savedInstanceState == null){
        // The text travels as the "info_text" argument, so it survives re-creation of the dialog
        // fragment.
        FragmentManager fm = getSupportFragmentManager();
        InfoDialog dialogFragment = InfoDialog.newInstance();
        Bundle bd = new Bundle();
        bd.putString("info_text",infoText);
        dialogFragment.setArguments(bd);
        dialogFragment.show(fm,"info");
    }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
            getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()){
            case R.id.contact_us:
                // Both links come from Remote Config keys and open with ACTION_VIEW in whichever
                // app handles that URI.
                String url = remoteConfig.getString("telegram_url");
                Intent send = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(send);
                return true;
            case R.id.rate_us:
                String url1 = remoteConfig.getString("play_store_url");
                Intent send1 = new Intent(Intent.ACTION_VIEW, Uri.parse(url1));
                startActivity(send1);
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty grantResults array, which occurs when the request is interrupted, falls
            // through to the denial branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted.
                Toast.makeText(this, "Start Downloading Now!",
                        Toast.LENGTH_SHORT).show();
            }
            else {
                // Permission denied, show the explanation dialog.
                FragmentManager fm = getSupportFragmentManager();
                PermissionDialog permissionDialog = new PermissionDialog();
                permissionDialog.show(fm,"Permission");
            }
        }
    }
}
