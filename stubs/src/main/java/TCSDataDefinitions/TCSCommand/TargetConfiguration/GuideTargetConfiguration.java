/*
 * Stand-in for the telescope control system's data definitions, which are not served: a plain
 * data class with only the members this project calls, annotated for Simple XML.
 */
package TCSDataDefinitions.TCSCommand.TargetConfiguration;

public class GuideTargetConfiguration extends TargetConfiguration {
}
