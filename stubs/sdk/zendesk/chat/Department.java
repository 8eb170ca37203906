// Stand-in for the Zendesk Chat SDK (zendesk.chat.Department), not served by Maven Central.
package zendesk.chat;

public class Department {
    private final String name;
    private final DepartmentStatus status;

    public Department(String name, DepartmentStatus status) {
        this.name = name;
        this.status = status;
    }

    public String getName() { return name; }

    public DepartmentStatus getStatus() { return status; }
}
