package cn.leancloud.types;

/** Stand-in for the LeanCloud SDK's empty result (cn.leancloud, not served). */
public class LCNull {
}
