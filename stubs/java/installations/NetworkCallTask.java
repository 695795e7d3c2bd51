package installations;
public class NetworkCallTask {}
