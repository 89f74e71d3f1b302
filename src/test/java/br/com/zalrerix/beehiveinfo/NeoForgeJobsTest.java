/*
 * Runs the shared loader job tests with the NeoForge loader.
 */
package br.com.zalrerix.beehiveinfo;

class NeoForgeJobsTest extends JobsTest {
    @Override
    String loader() {
        return "neoforge";
    }
}
