package scale;
public class ScaleProvider {}
