// Stand-in for the OM SDK service script (omsdk-v1.js), which ships with the OM SDK partner build and is not available here.
