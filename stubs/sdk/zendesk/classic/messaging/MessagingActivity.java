// Stand-in for Zendesk's classic messaging UI (zendesk.classic.messaging.MessagingActivity, com.zendesk:messaging),
// not served by Maven Central. The chat screen itself can't be had: show() keeps what it was asked to show.
package zendesk.classic.messaging;

import android.content.Context;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessagingActivity {
    public static final List<MessagingConfiguration[]> shown = new ArrayList<>();

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final List<Engine> engines = new ArrayList<>();

        public Builder withEngines(Engine... engines) {
            this.engines.addAll(Arrays.asList(engines));
            return this;
        }

        public void show(Context context, MessagingConfiguration... configurations) {
            shown.add(configurations);
        }
    }
}
