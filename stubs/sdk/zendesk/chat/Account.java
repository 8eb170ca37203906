// Stand-in for the Zendesk Chat SDK (zendesk.chat.Account), not served by Maven Central.
package zendesk.chat;

import java.util.List;

public class Account {
    private final AccountStatus status;
    private final List<Department> departments;

    public Account(AccountStatus status, List<Department> departments) {
        this.status = status;
        this.departments = departments;
    }

    public AccountStatus getStatus() { return status; }

    public List<Department> getDepartments() { return departments; }
}
