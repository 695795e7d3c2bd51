package payment.model;

/**
 * Environment information.
 */
public enum Environment {
    /**
     * Terminal simulator.
     */
    SIMULATOR,

    /**
     * User acceptance test environment.
     */
    UAT,

    /**
     * Live production environment.
     */
    PRODUCTION
}
