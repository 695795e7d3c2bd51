package result;
public class ListResult {}
