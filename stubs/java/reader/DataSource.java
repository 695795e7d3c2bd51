package reader;
public class DataSource {}
