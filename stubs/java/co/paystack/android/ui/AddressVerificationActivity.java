// Stand-in for Paystack's AddressVerificationActivity: shows the address form layout, finds its views
// through ViewLookup and, on opening, loads the states of the intent's "verificationKey" through
// StatesLoader on the main thread.
package co.paystack.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import co.paystack.android.R;
import co.paystack.android.api.service.PaystackApiService;
import co.paystack.android.model.AvsState;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.ExecutorsKt;

public class AddressVerificationActivity extends Activity {
    public PaystackApiService paystackApiService = ApiServiceProvider.INSTANCE.invoke();
    public List<AvsState> states = Collections.emptyList();
    public ScrollView avsForm;
    public LinearLayout errorContainer;
    public ProgressBar pbLoadingStates;
    public TextView tvError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pstk_activity_address_verification);
        avsForm = (ScrollView) new ViewLookup(this, 0).invoke();
        errorContainer = (LinearLayout) new ViewLookup(this, 3).invoke();
        pbLoadingStates = (ProgressBar) new ViewLookup(this, 8).invoke();
        tvError = (TextView) new ViewLookup(this, 9).invoke();
        StatesLoader loader = new StatesLoader(this, getIntent().getStringExtra("verificationKey"));
        Executor main = new Handler(Looper.getMainLooper())::post;
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(ExecutorsKt.from(main)), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> loader.load(continuation));
    }
}
