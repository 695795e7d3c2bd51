package encoding;

/**
 * One field of a terminal message: its group, subgroup and field ids (0 where a level is not
 * used) and its text value.
 */
public class FieldEntry {
    public final int groupId;
    public final int subgroupId;
    public final int fieldId;
    public final String value;

    public FieldEntry(int groupId, int subgroupId, int fieldId, String value) {
        this.groupId = groupId;
        this.subgroupId = subgroupId;
        this.fieldId = fieldId;
        this.value = value;
    }
}
