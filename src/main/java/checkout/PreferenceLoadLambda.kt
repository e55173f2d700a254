/*
 * Applies a loaded list of payment preferences to the owner's state and subscribes to its streams,
 * adding every subscription to owner.disposables. Flags are set first, then load results feed
 * applyValues, toggle streams are subscribed after LOAD_DELAY, and each selection change refreshes
 * the toggle for the selected preference.
 */
package checkout

import androidx.datastore.core.F
import com.khalti.checkout.helper.PaymentPreference
import com.khalti.utils.HandlerUtil
import com.khalti.utils.Store

internal class PreferenceLoadLambda(
    private val owner: PaymentViewModel,
    private val preferences: List<PaymentPreference>,
) : () -> Unit {
    override fun invoke() {
        val self = owner
        val prefs = preferences
        self.state.setLoading(false)
        self.state.setPreferences(prefs)
        // Multiple mode is on only with two or more preferences.
        self.state.setMultiple(prefs.size > 1)
        self
            .disposables
            .add(
                self.state.load(prefs).subscribe { values ->
                    self.applyValues(prefs, values)
                },
            )

        HandlerUtil.delayedTask(LOAD_DELAY) {
            val prefSize = prefs.size
            if (prefSize > 1) {
                // The range covers indices 0 through size minus 2, so with three preferences only
                // 0 and 1 are subscribed and the last one gets no toggle.
                for (indexValue in 0..<prefSize - 1) {
                    self
                        .disposables
                        .add(
                            self
                                .state
                                .toggleAt(indexValue)
                                .subscribe(F(self, 2)),
                        )
                }
            }
        }

        self
            .disposables
            .add(
                self
                    .state
                    .selection()
                    .subscribe {
                        // selectedIndex must be a valid index into prefs, otherwise this lookup
                        // throws.
                        self.state.setToggle(
                            prefs[self.selectedIndex].value,
                            self.selectedValues.contains(
                                prefs[self.selectedIndex].value,
                            ),
                        )
                    },
            )

        self.state.setTestMode(Store.getConfig().getPublicKey().contains("test_"))
    }

    private companion object {
        const val LOAD_DELAY = 1000L
    }
}
