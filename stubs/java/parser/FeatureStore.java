package parser;
public class FeatureStore {}
