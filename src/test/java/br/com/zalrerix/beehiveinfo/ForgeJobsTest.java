/*
 * Runs the shared loader job tests with the Forge loader.
 */
package br.com.zalrerix.beehiveinfo;

class ForgeJobsTest extends JobsTest {
    @Override
    String loader() {
        return "forge";
    }
}
