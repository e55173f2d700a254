// Stand-in for the Khalti checkout's payment view-model: the chosen preference values, the selected tab and the screen state.
package checkout;

import com.khalti.checkout.helper.PaymentPreference;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PaymentViewModel {
    public final State state = new State();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final Set<String> selectedValues = new LinkedHashSet<>();
    public int selectedIndex;
    private final BehaviorSubject<Integer> selections = BehaviorSubject.createDefault(0);

    /** Keeps as chosen those of the values that belong to prefs. */
    public void applyValues(List<PaymentPreference> prefs, List<String> values) {
        selectedValues.clear();
        for (PaymentPreference preference : prefs) {
            if (values.contains(preference.getValue())) {
                selectedValues.add(preference.getValue());
            }
        }
    }

    public final class State {
        public boolean loading = true;
        public List<PaymentPreference> preferences = Collections.emptyList();
        public boolean multiple;
        public boolean testMode;
        public final Map<String, Boolean> toggles = new HashMap<>();

        public void setLoading(boolean loading) {
            this.loading = loading;
        }

        public void setPreferences(List<PaymentPreference> preferences) {
            this.preferences = preferences;
        }

        public void setMultiple(boolean multiple) {
            this.multiple = multiple;
        }

        public void setTestMode(boolean testMode) {
            this.testMode = testMode;
        }

        public void setToggle(String value, boolean on) {
            toggles.put(value, on);
        }

        /** Emits the values of prefs once: every preference starts chosen. */
        public Observable<List<String>> load(List<PaymentPreference> prefs) {
            return Observable.fromIterable(prefs).map(PaymentPreference::getValue).toList().toObservable();
        }

        /** On subscription flips whether preference index is chosen, selects its tab, and emits index. */
        public Observable<Integer> toggleAt(int index) {
            return Observable.fromCallable(() -> {
                String value = preferences.get(index).getValue();
                if (!selectedValues.remove(value)) {
                    selectedValues.add(value);
                }
                selectedIndex = index;
                selections.onNext(index);
                return index;
            });
        }

        /** The selected tab index, now and on each change. */
        public Observable<Integer> selection() {
            return selections;
        }
    }
}
