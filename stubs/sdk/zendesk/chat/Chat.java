// Stand-in for the Zendesk Chat SDK (zendesk.chat.*, com.zendesk:chat), not served by Maven Central.
// There is no Zendesk server here: the stand-in keeps what the app sends (keys, configuration,
// visitor tags) and answers the account lookup with the account held in `account`.
package zendesk.chat;

import android.content.Context;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;
import java.util.ArrayList;
import java.util.List;

public enum Chat {
    INSTANCE;

    public String accountKey;
    public String appId;
    public ChatProvidersConfiguration chatProvidersConfiguration;
    public final List<String> visitorTags = new ArrayList<>();
    public int identityResets;
    /** What the account lookup answers; offline until someone sets it. */
    public Account account = new Account(AccountStatus.OFFLINE, new ArrayList<>());

    public void init(Context context, String accountKey, String appId) {
        this.accountKey = accountKey;
        this.appId = appId;
    }

    public void resetIdentity(CompletionCallback<Void> callback) {
        identityResets++;
        visitorTags.clear();
        callback.onCompleted(null);
    }

    public void setChatProvidersConfiguration(ChatProvidersConfiguration configuration) {
        chatProvidersConfiguration = configuration;
    }

    public void addVisitorTags(List<String> tags) {
        visitorTags.addAll(tags);
    }

    public void removeVisitorTags(List<String> tags) {
        visitorTags.removeAll(tags);
    }

    public void getAccount(ZendeskCallback<Account> callback) {
        if (accountKey == null) {
            callback.onError(() -> "Chat SDK not initialised");
        } else {
            callback.onSuccess(account);
        }
    }

    public interface CompletionCallback<T> {
        void onCompleted(T result);
    }
}
