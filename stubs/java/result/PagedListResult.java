package result;
public class PagedListResult {}
