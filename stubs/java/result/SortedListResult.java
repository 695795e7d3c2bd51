package result;
public class SortedListResult {}
